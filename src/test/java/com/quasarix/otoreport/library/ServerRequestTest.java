/*
 * Runs a local JDK HttpServer that records each posted form field and answers with a body the test
 * can change. It then checks that ServerRequest.post form-encodes the fields as UTF-8, sends a
 * null value as empty, and gives null when the reply is not JSON.
 */
package com.quasarix.otoreport.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    @Test
    public void sendsAnUtf8FormAndGivesNullForAReplyThatIsNotJson() throws Exception {
        // A one-element array lets the handler lambda read a reply that the test swaps between
        // requests.
        String[] reply = {"{\"0001\":\"00\"}"};
        Map<String, String> seen = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                // Limit 2 keeps an empty value, so "1110=" splits into "1110" and "".
                String[] kv = pair.split("=", 2);
                seen.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] out = reply[0].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Map<String, String> fields = new HashMap<>();
            // The characters '&', '=' and 'ç' come back intact only if post percent-encodes them
            // as UTF-8.
            fields.put("0101", "a&b=ç");
            fields.put("1110", null);
            assertEquals("00", new ServerRequest().post(url, fields).getString("0001"));
            assertEquals("a&b=ç", seen.get("0101"));
            assertEquals("", seen.get("1110"));

            reply[0] = "<html>busy</html>";
            assertNull(new ServerRequest().post(url, fields));
        } finally {
            // Stopping inside finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
