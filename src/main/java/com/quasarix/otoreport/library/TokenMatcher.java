package com.quasarix.otoreport.library;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token checks on "|a|b|" lists, the JSON check of a list reply, and the schedule list request.
 */
public class TokenMatcher {

    /** True when text holds token, e.g. "|A|AL|" holds "|AL|" but not "|B|". */
    public static boolean containsToken(String text, String token) {
        return text.contains(token);
    }

    /** True when text parses as a JSON object or a JSON array. */
    public boolean isValid(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }

    /**
     * Sends a list request named type ("jdwl") with the same member, regID, cell and app fields as the
     * schedule screen's save and command requests, plus the offset and the filters k, ka and ken
     * ("1100", "5001", "5010", "5011", encrypted with the member's secret key, "" when empty). The
     * auth code and secret key are the stored member's. Gives the reply, or null.
     */
    public JSONObject requestList(String memberId, String regID, String type, String offset, String k, String ka,
            String ken, String cid, String lac, String mcc, String mnc) {
        MemberInfo member = new DatabaseHandler(GlobalVariables.getInstance()).getMember();
        String authCode = member.getAuthCode();
        String secretKey = member.getSecretKey();
        CryptoHelper crypto = new CryptoHelper();
        String encMemberId = "";
        String encMemberIdKeyed = "";
        String encRegId = "";
        String encOffset = "";
        String encK = "";
        String encKa = "";
        String encKen = "";
        // Fields after a failing encryption stay empty
        try {
            encMemberId = CryptoHelper.encode(crypto.encrypt(memberId, ""));
            encMemberIdKeyed = CryptoHelper.encode(crypto.encrypt(memberId, secretKey));
            encRegId = CryptoHelper.encode(crypto.encrypt(regID, ""));
            // An empty auth code is sent unchanged.
            authCode = encryptIfSet(crypto, authCode, secretKey);
            encOffset = encryptIfSet(crypto, offset, secretKey);
            encK = encryptIfSet(crypto, k, secretKey);
            encKa = encryptIfSet(crypto, ka, secretKey);
            encKen = encryptIfSet(crypto, ken, secretKey);
            cid = encryptIfSet(crypto, cid, "");
            lac = encryptIfSet(crypto, lac, "");
            mcc = encryptIfSet(crypto, mcc, "");
            mnc = encryptIfSet(crypto, mnc, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("D0001", type);
        map.put("1001", encMemberId);
        map.put("1011", encMemberIdKeyed);
        map.put("1110", authCode);
        map.put("1100", encOffset);
        map.put("5001", encK);
        map.put("5010", encKa);
        map.put("5011", encKen);
        map.put("1111", encRegId);
        map.put("2020", cid);
        map.put("2121", lac);
        map.put("2222", mcc);
        map.put("1212", mnc);
        map.put("K0101", setting.appKey);
        map.put("N0101", setting.appName);
        map.put("N0111", setting.appCode);
        map.put("V1001", "11");
        map.put("V1002", "72");
        map.put("V1003", "1");
        return new ServerRequest().post(setting.serverUrl, map);
    }

    /** Encrypted and hex-encoded, or "" when the value is null or empty. */
    private static String encryptIfSet(CryptoHelper crypto, String value, String key) throws Exception {
        if (value == null || value.isEmpty()) {
            return "";
        }
        return CryptoHelper.encode(crypto.encrypt(value, key));
    }
}
