/*
 * Robolectric tests for two list adapters. Each test builds an adapter over rows of string maps
 * inside a real activity, calls getView, and checks the texts, colors, icon visibility and image
 * loading of the returned rows. Images come from a local HttpServer that records every requested
 * path, so a test can tell which rows actually fetched over HTTP. The prize test points
 * setting.baseUrl at that server, while the report test puts the full URL in the row.
 * TestSupport.waitFor polls until image loads or filter results arrive.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quasarix.otoreport.CekSaldoActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.TestSupport;
import com.quasarix.otoreport.library.setting;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /**
     * Builds one row from alternating key and value arguments: row("a", "1", "b", "2") gives {a=1,
     * b=2}. An odd count throws ArrayIndexOutOfBoundsException on the last key, and a repeated key
     * keeps its last value.
     */
    private static HashMap<String, String> row(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Serves a PNG at every path on this machine and adds each requested path to requested. */
    private static HttpServer imageServer(List<String> requested) throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/top.png"));
        // Port 0 lets the system choose a free port, read back later through
        // getAddress().getPort(); a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A prize row shows its texts and its image comes from baseUrl + images/hadiah/. */
    @Test
    public void prizeRowShowsTextsAndLoadsImageFromBaseUrl() throws Exception {
        // The list is written on the server's handler thread and read on the test thread, hence
        // the copy-on-write list.
        List<String> requested = new CopyOnWriteArrayList<>();
        HttpServer server = imageServer(requested);
        try {
            setting.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Activity activity = Robolectric.buildActivity(CekSaldoActivity.class).setup().get();
            ArrayList<Map<String, String>> items = new ArrayList<>(Arrays.asList(
                    row("iddata", "7", "kode", "H01", "nama", "Payung", "poin", "250", "gambar", "payung.png")));
            PrizeAdapter adapter = new PrizeAdapter(activity, items);
            FrameLayout parent = new FrameLayout(activity);
            View view = adapter.getView(0, null, parent);
            // Adding the row at 200 by 200 and laying out the parent gives the image view a real
            // size before the load is awaited. measure receives raw 200 values, which as
            // MeasureSpecs mean UNSPECIFIED with size 200.
            parent.addView(view, 200, 200);
            parent.measure(200, 200);
            parent.layout(0, 0, 200, 200);

            assertEquals("7", text(view, R.id.id));
            assertEquals("H01", text(view, R.id.kode));
            assertEquals("Payung", text(view, R.id.nama));
            assertEquals("250", text(view, R.id.poin));
            ImageView image = view.findViewById(R.id.gambar);
            TestSupport.waitFor(() -> image.getDrawable() != null);
            // Exactly one request, for baseUrl plus images/hadiah/ plus the gambar value, shows
            // that the adapter builds the URL from setting.baseUrl.
            assertEquals(Arrays.asList("/images/hadiah/payung.png"), requested);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Rows are striped by position, "1" shows the new-item icon, an image URL is loaded as
     * given, and the filter narrows by nama or keterangan.
     */
    @Test
    public void reportRowsAreStripedAndFilterNarrowsByNameOrDescription() throws Exception {
        List<String> requested = new CopyOnWriteArrayList<>();
        HttpServer server = imageServer(requested);
        // Only the second row carries a URL on this server. "top" and "" are not fetched from it,
        // which the final path check confirms.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/Gambar/Token.PNG";
        Activity activity = Robolectric.buildActivity(CekSaldoActivity.class).setup().get();
        ArrayList<Map<String, String>> items = new ArrayList<>(Arrays.asList(
                row("itemId", "1", "nama", "Pulsa Reguler", "keterangan", "Semua operator", "baru", "1", "gambar", "top"),
                row("itemId", "2", "nama", "Token PLN", "keterangan", "Listrik prabayar", "baru", "0", "gambar", url),
                row("itemId", "3", "nama", "Voucher", "keterangan", "Paket PULSA data", "baru", "0", "gambar", "")));
        ReportListAdapter adapter = new ReportListAdapter(activity, items);
        FrameLayout parent = new FrameLayout(activity);

        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);
        assertEquals("Pulsa Reguler", text(first, 2131297226));
        assertEquals("Semua operator", text(first, R.id.keterangan));
        // Position 0 gets the even background color and position 1 the odd one, so striping
        // follows the row index.
        assertEquals(ContextCompat.getColor(activity, R.color.memberListEvenBack),
                ((ColorDrawable) first.findViewById(R.id.back).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(activity, R.color.memberListOddBack),
                ((ColorDrawable) second.findViewById(R.id.back).getBackground()).getColor());
        // baru equal to "1" shows icon_baru; "0" hides it with GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.icon_baru).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.icon_baru).getVisibility());
        ImageView image = first.findViewById(2131296667);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        ImageView loaded = second.findViewById(2131296667);
        // The server is stopped only after the second row's image has arrived, so the request list
        // is complete when it is checked.
        try {
            TestSupport.waitFor(() -> loaded.getDrawable() != null);
        } finally {
            server.stop(0);
        }
        assertEquals(Arrays.asList("/Gambar/Token.PNG"), requested);

        // Matching ignores case. "pUlSa" keeps row 1 through nama "Pulsa Reguler" and row 3
        // through keterangan "Paket PULSA data", so two rows remain and the second is itemId 3;
        // row 2 matches neither field.
        adapter.getFilter().filter("pUlSa");
        TestSupport.waitFor(() -> adapter.getCount() == 2);
        assertEquals("3", adapter.getItem(1).get("itemId"));
        // An empty constraint restores all three original rows.
        adapter.getFilter().filter("");
        TestSupport.waitFor(() -> adapter.getCount() == 3);
    }
}
