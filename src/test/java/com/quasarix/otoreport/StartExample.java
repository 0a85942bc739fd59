/*
 * Runs the app end to end and prints what it shows. It starts ServerStandIn with one member and
 * two schedules and points setting.serverUrl at it. It signs the member in, builds MainActivity
 * and prints the name, saldo, ticker and tile labels. It then taps the menu_191512 tile and prints
 * the intent, and opens JadwalTrxActivity and prints each schedule row once the list fills. The
 * server is stopped in finally, even if a step fails.
 */
package com.quasarix.otoreport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quasarix.otoreport.library.MemberInfo;
import com.quasarix.otoreport.library.setting;
import com.quasarix.otoreport.standin.ServerStandIn;
import com.quasarix.otoreport.standin.SignInStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: signs a member in against the server stand-in, opens the home screen, taps a tile and
 * lists the member's schedules. Run by name: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        MemberInfo member = new MemberInfo("M100", "Budi", "150.000", "2.500", "12", "B",
                "Halo [nama], saldo Anda [saldo]", "", "AUTH9", "rahasia-anggota");
        ServerStandIn server = new ServerStandIn(0, member).start();
        try {
            server.addSchedule("M100", "PLS5", "081200000001", "1");
            server.addSchedule("M100", "PLN20", "081200000002", "9");
            // Must be set before any activity is built, so that their requests go to this server.
            setting.serverUrl = server.url();
            SignInStandIn.signIn(RuntimeEnvironment.getApplication(), member, "reg-1");

            // No "home" extra is sent, so, as MainActivityTest shows, this builds HomeFragment2.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println("Home: " + text(main.findViewById(R.id.text_name)) + " | saldo "
                    + text(main.findViewById(R.id.text_balance)) + " | " + text(main.findViewById(R.id.text_ticker)));
            StringBuilder tiles = new StringBuilder("Tiles:");
            collectTiles(main.findViewById(R.id.fragment_container), tiles);
            System.out.println(tiles);

            main.findViewById(R.id.menu_191512).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            System.out.println("Tap Pulsa opens " + opened.getComponent().getShortClassName() + " " + opened.getExtras());

            JadwalTrxActivity jadwal = Robolectric.buildActivity(JadwalTrxActivity.class).setup().get();
            ListView list = jadwal.findViewById(R.id.list_jadwal);
            // The schedule list is filled after the activity is set up, so this waits until it has
            // rows before reading it.
            TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            System.out.println("Schedules:");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Passing null as the recycled view makes the adapter build a fresh row for each
                // position.
                System.out.println("  " + text(list.getAdapter().getView(i, null, list)));
            }
        } finally {
            server.stop();
        }
    }

    /** The label of every tile shown (a clickable LinearLayout holding an image and a label). */
    private static void collectTiles(View view, StringBuilder out) {
        // Views that are not visible, and all leaf views, are skipped, so a hidden tile's label
        // never appears.
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) {
            return;
        }
        // A clickable group with an id counts as one tile, and its children are not searched
        // further.
        if (view.isClickable() && view.getId() != View.NO_ID) {
            out.append(" [").append(text(view)).append(']');
            return;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            collectTiles(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts of a view and its children, space-separated. */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String t = text(((ViewGroup) view).getChildAt(i));
            // A space goes only between non-empty parts, so children "A", "" and "B" give "A B".
            s.append(s.length() > 0 && !t.isEmpty() ? " " : "").append(t);
        }
        return s.toString();
    }
}
