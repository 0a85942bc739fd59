// Stand-in for zendesk java-common's com.zendesk.util.StringUtils (that library is not served):
// only isNumeric, which JadwalTrxActivity uses.
package com.zendesk.util;

public class StringUtils {

    /** True for non-empty text made only of the digits 0-9. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
