/*
 * Stand-in for the app's back-end server; it is NOT the real server. A small in-memory HTTP server
 * on the loopback address that answers the schedule requests of JadwalTrxActivity and TokenMatcher
 * ("jdwl" list, "1001j" save, "1001s" command) in the protocol's reply shapes, for the members it
 * was started with. Used by the start example and the tests in place of the real back end.
 */
package com.quasarix.otoreport.standin;

import com.quasarix.otoreport.library.CryptoHelper;
import com.quasarix.otoreport.library.MemberInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ServerStandIn {
    private static final String[] REPEATS = {"Harian", "Mingguan", "Bulanan"};
    private static final String[] DAYS = {"Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu"};
    /** Save request field -> stored row key. "date" and "time" only make up the row's tanggal. */
    private static final String[][] SAVE_FIELDS = {{"1101", "kodeproduk"}, {"0101", "tujuan"}, {"1010", "enduser"},
            {"0100", "qty"}, {"3110", "date"}, {"3101", "frekuensi"}, {"3011", "time"}, {"3001", "hari"},
            {"3111", "tgl"}, {"4001", "descnotujuan"}, {"4010", "textnoenduser"}, {"4110", "textqty"}};

    private final HttpServer server;
    private final CryptoHelper crypto = new CryptoHelper();
    private final Map<String, MemberInfo> members = new HashMap<>();
    private final Map<String, List<Map<String, String>>> schedules = new HashMap<>();
    private String minimumVersion = "0";
    private int nextId = 1;

    public ServerStandIn(int port, MemberInfo... members) {
        for (MemberInfo member : members) {
            this.members.put(member.getMemberId(), member);
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    public ServerStandIn start() {
        server.start();
        return this;
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Apps whose version (V1001.V1002.V1003) is below this get the store-update reply. */
    public synchronized void setMinimumVersion(String version) {
        minimumVersion = version;
    }

    /** Stores a one-time schedule (20 Jan 2031, 10:15) for a member, as a save would; returns its id. */
    public synchronized String addSchedule(String memberId, String kodeProduk, String tujuan, String status) {
        Map<String, String> values = new HashMap<>();
        for (String[] field : SAVE_FIELDS) {
            values.put(field[1], "");
        }
        values.put("kodeproduk", kodeProduk);
        values.put("tujuan", tujuan);
        values.put("date", "20 Jan 2031");
        values.put("time", "10:15");
        Map<String, String> row = newRow(memberId);
        try {
            store(row, values, "1");
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        row.put("status", status);
        return row.get("id");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                form.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }
        String reply;
        synchronized (this) {
            try {
                reply = reply(form).toString();
            } catch (Exception e) {
                reply = "{\"0001\":\"01\"}";
            }
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject reply(Map<String, String> form) throws Exception {
        if (isOlder(form.get("V1001") + "." + form.get("V1002") + "." + form.get("V1003"), minimumVersion)) {
            return new JSONObject().put("0101", enc("Pembaruan Aplikasi"))
                    .put("0102", enc("Versi aplikasi Anda sudah tidak didukung. Silakan perbarui aplikasi."))
                    .put("0103", enc("Perbarui"));
        }
        MemberInfo member = signedIn(form);
        if (member == null) {
            return new JSONObject().put("0001", "04").put("0101", enc("Sesi Berakhir"))
                    .put("0102", enc("Akun tidak dikenal atau kode otorisasi salah. Silakan masuk kembali."));
        }
        String key = member.getSecretKey();
        List<Map<String, String>> rows = rowsOf(member.getMemberId());
        switch (form.get("D0001")) {
            case "jdwl":
                return list(member, rows, dec(form.get("1100"), key), dec(form.get("5001"), key));
            case "1001j":
                return save(member, rows, form);
            case "1001s":
                return command(member, rows, dec(form.get("0101"), key), find(rows, dec(form.get("k001"), key)));
            default:
                return failure(member, "Permintaan tidak dikenal.");
        }
    }

    /** The member of "1001", when "1011" and the auth code "1110" match its secret key and auth code. */
    private MemberInfo signedIn(Map<String, String> form) {
        try {
            MemberInfo member = members.get(dec(form.get("1001"), ""));
            String authCode = form.get("1110") == null ? "" : form.get("1110");
            if (member != null && member.getMemberId().equals(dec(form.get("1011"), member.getSecretKey()))
                    && member.getAuthCode().equals(member.getAuthCode().isEmpty() ? authCode
                    : dec(authCode, member.getSecretKey()))) {
                return member;
            }
        } catch (Exception e) {
            // An undecryptable field is a wrong key or code.
        }
        return null;
    }

    private JSONObject list(MemberInfo member, List<Map<String, String>> rows, String offset, String k)
            throws Exception {
        String query = k.startsWith("tujuan=") ? k.substring(7) : "";
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (row.get("tujuan").contains(query)) {
                found.add(row);
            }
        }
        int from = Math.min(offset.isEmpty() ? 0 : Integer.parseInt(offset), found.size());
        int to = Math.min(found.size(), from + 20);
        JSONArray page = new JSONArray();
        for (Map<String, String> row : found.subList(from, to)) {
            page.put(new JSONObject(row));
        }
        return status(member, "00").put("0101", page).put("1001", found.size()).put("0110", to)
                .put("0111", found.size() + " jadwal");
    }

    private JSONObject save(MemberInfo member, List<Map<String, String>> rows, Map<String, String> form)
            throws Exception {
        Map<String, String> values = new HashMap<>();
        for (String[] field : SAVE_FIELDS) {
            values.put(field[1], dec(form.get(field[0]), member.getSecretKey()));
        }
        String mode = form.get("3010");
        boolean edit = "E".equals(form.get("j101"));
        Map<String, String> row = edit ? find(rows, dec(form.get("k001"), member.getSecretKey())) : null;
        if (edit && row == null) {
            return failure(member, "Jadwal tidak ditemukan.");
        }
        boolean timed = "1".equals(mode) ? !values.get("date").isEmpty()
                : "2".equals(mode) && !values.get("frekuensi").isEmpty();
        if (!edit && (values.get("kodeproduk").isEmpty() || values.get("tujuan").isEmpty())
                || !timed || values.get("time").isEmpty()) {
            return failure(member, "Data jadwal belum lengkap.");
        }
        if (!edit) {
            row = newRow(member.getMemberId());
            row.put("status", "1");
        }
        store(row, values, mode);
        return success(member, "Jadwal Transaksi", edit ? "Jadwal berhasil diubah." : "Jadwal berhasil disimpan.");
    }

    private JSONObject command(MemberInfo member, List<Map<String, String>> rows, String command,
            Map<String, String> row) throws Exception {
        if (row == null) {
            return failure(member, "Jadwal tidak ditemukan.");
        }
        switch (command) {
            case "A":
                row.put("status", "1");
                return success(member, "Jadwal Transaksi", "Jadwal diaktifkan.");
            case "N":
                row.put("status", "9");
                return success(member, "Jadwal Transaksi", "Jadwal dinonaktifkan.");
            case "D":
                rows.remove(row);
                return success(member, "Jadwal Transaksi", "Jadwal dihapus.");
            default:
                return failure(member, "Perintah tidak dikenal.");
        }
    }

    private Map<String, String> newRow(String memberId) {
        Map<String, String> row = new HashMap<>();
        row.put("id", String.valueOf(nextId++));
        row.put("kode_reseller", memberId);
        rowsOf(memberId).add(row);
        return row;
    }

    /** Writes the saved values and the texts made from them (infotujuan, jenistxt, infowaktu) into the row. */
    private void store(Map<String, String> row, Map<String, String> values, String mode) throws ParseException {
        String time = values.remove("time");
        String date = values.remove("date");
        Date when = new SimpleDateFormat("d MMM yyyy H:mm", Locale.US)
                .parse((date.isEmpty() ? new SimpleDateFormat("d MMM yyyy", Locale.US).format(new Date()) : date) + " " + time);
        row.putAll(values);
        row.put("jenis", mode);
        row.put("tanggal", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(when));
        row.put("namaproduk", values.get("kodeproduk"));
        row.put("namaprovider", "");
        row.put("infotujuan", values.get("kodeproduk") + "." + values.get("tujuan"));
        String repeat = values.get("frekuensi");
        if ("1".equals(mode)) {
            row.put("jenistxt", "Sekali");
            row.put("infowaktu", date + " " + time);
        } else {
            row.put("jenistxt", REPEATS[Integer.parseInt(repeat) - 1]);
            row.put("infowaktu", "Setiap " + (repeat.equals("1") ? "hari"
                    : repeat.equals("2") ? DAYS[Integer.parseInt(values.get("hari")) - 1]
                    : "tanggal " + values.get("tgl")) + " " + time);
        }
    }

    private List<Map<String, String>> rowsOf(String memberId) {
        return schedules.computeIfAbsent(memberId, id -> new ArrayList<>());
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String id) {
        for (Map<String, String> row : rows) {
            if (row.get("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private JSONObject status(MemberInfo member, String code) throws Exception {
        return new JSONObject().put("0001", code).put("level", member.getMemberType()).put("saldo", member.getBalance())
                .put("komisi", member.getCommission()).put("poin", member.getPoints()).put("nama", member.getName())
                .put("flashnews", member.getInfoText());
    }

    private JSONObject success(MemberInfo member, String title, String message) throws Exception {
        return status(member, "00").put("0101", enc(message)).put("1001", enc(title));
    }

    private JSONObject failure(MemberInfo member, String message) throws Exception {
        return status(member, "01").put("0101", enc(message));
    }

    private String enc(String text) throws Exception {
        return CryptoHelper.encode(crypto.encrypt(text, ""));
    }

    private String dec(String hex, String key) throws Exception {
        return hex == null || hex.isEmpty() ? "" : new String(crypto.decrypt(hex, key), StandardCharsets.UTF_8);
    }

    private static boolean isOlder(String version, String minimum) {
        String[] have = version.split("\\.");
        String[] need = minimum.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? Integer.parseInt(have[i]) : 0;
            int b = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }
}
