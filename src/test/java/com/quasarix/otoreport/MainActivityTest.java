/*
 * Robolectric tests that drive MainActivity through its two home fragments, MenuNavigator, the
 * banner lists, logout and exit, and the password prompt for settings. A test first stores a
 * member with signIn, then builds a fresh activity with launch or start and checks views, or
 * checks the intents it queues, which next reads. State carries between steps through the app's
 * database, the GlobalVariables singleton and the default SharedPreferences. The SCREENS table
 * feeds both the tile test and the navigator test. Banner timing is stepped by idling the paused
 * main looper by fixed amounts, so the expected positions depend on those amounts.
 */
package com.quasarix.otoreport;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.otoreport.library.DatabaseHandler;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.MemberInfo;
import com.quasarix.otoreport.standin.SignInStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.home.HomeFragment;
import app.home.HomeFragment2;
import app.home.HomeViewModel;
import app.home.MenuNavigator;
import app.home.UserViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Screen, flowmenu ("" when none is sent) and the codes that open it. */
    private static final String[][] SCREENS = {
            {"SubKategoriActivity", "7", "191512 192091 384288 456956"},
            {"PilihProdukActivity", "2", "191515 191517 193433 194765 209889 209890 215923 226640 248811 372868 372869 372870 456944"},
            {"PilihKategoriActivity", "4", "191514 191518 191522 191523 194772 250138 269685 269687 274623 276366 336083 336085 336103 357632"
                    + " 372701 372702 372703 372704 372705 372706 429618 457060 457061 457062 457063"},
            {"IsiPulsaActivity", "1", "191519 304165 304166 304168 392419"},
            {"CekSaldoActivity", "", "191524"}, {"PriceListActivity", "", "191539"}, {"StrukActivity", "", "191530"},
            {"ListPengirim", "", "191534 sidemenu16811"}, {"TransferSaldoActivity", "", "191527 366843 sidemenu16809"},
            {"DaftarkanAgenActivity", "", "191528 366841 sidemenu16810"}, {"ListDownlineActivity", "", "191531 366842"},
            {"TiketDepositActivity", "", "191526"}, {"HistoryMutasiActivity", "", "191536 191542 367725 456943"},
            {"HistoryTrxActivity", "", "191541"}, {"TransaksiDownlineActivity", "", "191535"},
            {"CsoActivity", "", "367826 sidemenu16808"}, {"RekapPiutangActivity", "", "354465"},
            {"SettingsActivity", "", "191532 sidemenu16812"}, {"Settings2Activity", "", "sidemenu16813"},
            {"WebViewActivity", "", "456945 sidemenu29741"},
    };

    /**
     * The same Robolectric application is used throughout, so the stored member and
     * DatabaseHandler reads see one store.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The ticker template's placeholders are what the home tests expect filled: "[nama]" becomes
     * "Budi", "[idmember]" "M001", "[saldo]" "150.000", "[komisi]" "2.500" and "[poin]" "12".
     */
    private static void signIn(String type) {
        SignInStandIn.signIn(app(), new MemberInfo("M001", "Budi", "150.000", "2.500", "12", type,
                "Hai [nama] ([idmember]) saldo [saldo] komisi [komisi] poin [poin]", "", "AUTH1", "rahasia"), "reg-1");
    }

    /**
     * setup() takes the activity through create, start and resume, so its fragment and views are
     * ready when this returns.
     */
    private static ActivityController<MainActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * As the first test shows, "home" 1 gives HomeFragment, while 0 or no extra gives
     * HomeFragment2.
     */
    private static MainActivity start(int home) {
        return launch(new Intent(app(), MainActivity.class).putExtra("home", home)).get();
    }

    private static Fragment fragment(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call removes the intent it returns from the queue and returns null when none is left,
     * so every started activity must be read exactly once.
     */
    private static Intent next(MainActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Moves the paused main looper's clock forward and runs every task due by then, which is how
     * the banner timers fire.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The last completely visible position is used as the index of the banner now shown.
     */
    private static int shown(MainActivity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return ((LinearLayoutManager) rv.getLayoutManager()).findLastCompletelyVisibleItemPosition();
    }

    private static View banner(MainActivity a, int list, int position) {
        // Returns a view only for a bound holder, so callers pass a position they have just seen
        // shown.
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Detaches and attaches the home, as a trip through the back stack does: the new view's
     * banners step again and the lists of the old view stay still.
     */
    private static void assertBannersFollowTheNewView(MainActivity a, int... lists) {
        // The old lists are kept because after re-attach findViewById returns the new view's
        // lists.
        RecyclerView[] old = new RecyclerView[lists.length];
        for (int i = 0; i < lists.length; i++) {
            old[i] = a.findViewById(lists[i]);
        }
        Fragment home = fragment(a);
        // commitNow runs the detach and attach at once, so the fragment's view is torn down and
        // rebuilt before idling.
        a.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // 100 ms plus the later 900 ms is the 1000 ms after which the banner test sees the first
        // step from 0 to 1.
        idle(100);
        int[] restored = new int[lists.length];
        for (int i = 0; i < lists.length; i++) {
            restored[i] = shown(a, lists[i]);
        }
        idle(900);
        for (int i = 0; i < lists.length; i++) {
            assertNotEquals(restored[i], shown(a, lists[i]));
        }
        // After 5000 ms more the old views must not be scrolling, so timers left from the old view
        // no longer move them.
        idle(5000);
        for (RecyclerView list : old) {
            assertFalse(list.getLayoutManager().isSmoothScrolling());
        }
    }

    /** A click on the tile starts exactly what MenuNavigator starts for the code. */
    private static void assertOpens(MainActivity a, View tile, String code) {
        // toUri(0) turns each intent, with its action, component and extras, into one string for
        // comparison, and the code is the failure message.
        tile.performClick();
        Intent byTile = next(a);
        // A navigator with an empty MemberInfo must give the same intent, so the tile's intent
        // cannot depend on member fields.
        new MenuNavigator(a, new MemberInfo()).open(code);
        assertEquals(code, next(a).toUri(0), byTile.toUri(0));
    }

    /**
     * AnimationUtils keeps, per thread, the last animation time it gave out, which may come from an
     * earlier test's clock; one read outside a frame sets it to this test's clock again, so the
     * banners' smooth scrolls start now.
     */
    @Before
    public void syncAnimationClock() {
        AnimationUtils.currentAnimationTimeMillis();
    }

    @Test
    public void startShowsTheHomeTheExtraPicksForTheStoredMember() {
        // With no member stored, the home still gets an "idmem" argument, the empty string.
        assertEquals("", fragment(start(1)).getArguments().getString("idmem"));
        signIn("B");
        Fragment home = fragment(start(1));
        assertTrue(home instanceof HomeFragment);
        assertEquals("M001", home.getArguments().getString("idmem"));
        assertTrue(fragment(start(0)) instanceof HomeFragment2);
        assertTrue(fragment(launch(new Intent(app(), MainActivity.class)).get()) instanceof HomeFragment2);
    }

    @Test
    public void refreshFlagPublishesTheStoredMemberAgainOnResume() {
        signIn("B");
        ActivityController<MainActivity> c = launch(new Intent(app(), MainActivity.class));
        // Writes saldo straight into row "1" of the user table, so a plain pause and resume still
        // shows the old "150.000".
        new DatabaseHandler(app()).updateTable("user", "saldo='99'", "1");
        c.pause().resume();
        assertEquals("150.000", text(c.get(), R.id.text_balance));

        GlobalVariables.getInstance().setRefreshMain(true);
        c.pause().resume();
        assertEquals("99", text(c.get(), R.id.text_balance));
        // The flag is cleared once used, so only one resume reloads the member.
        assertFalse(GlobalVariables.getInstance().getRefreshMain());
    }

    @Test
    public void home2ShowsTheSummaryAndHidesAgentTilesForExcludedTypes() {
        // Type "AL" hides the 366842 and 366843 tiles but keeps 366841.
        signIn("AL");
        MainActivity a = start(0);
        assertEquals("Budi", text(a, R.id.text_name));
        assertEquals("150.000", text(a, R.id.text_balance));
        // Wallet shows the same saldo as balance.
        assertEquals("150.000", text(a, R.id.text_wallet));
        assertEquals("2.500", text(a, R.id.text_commission));
        assertEquals("12", text(a, R.id.text_points));
        assertEquals("Hai Budi (M001) saldo 150.000 komisi 2.500 poin 12", text(a, R.id.text_ticker));
        assertEquals(View.GONE, a.findViewById(R.id.menu_366842).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.menu_366843).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_366841).getVisibility());

        // Writing level 'B' through UserViewModel shows both tiles again without a restart, so
        // tile visibility follows the stored user row.
        new ViewModelProvider(a).get(UserViewModel.class).updateTable("user", "level='B'", "1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_366842).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.menu_366843).getVisibility());
    }

    @Test
    public void home2TilesAndButtonsOpenTheirScreens() {
        signIn("B");
        MainActivity a = start(0);
        // Codes whose "menu_" id is missing (getIdentifier gives 0) or has no view in this layout
        // are skipped. The 32 pins how many SCREENS codes have tiles, so adding or removing a tile
        // must change it.
        int tiles = 0;
        for (String[] row : SCREENS) {
            for (String code : row[2].split(" ")) {
                int id = a.getResources().getIdentifier("menu_" + code, "id", a.getPackageName());
                if (id != 0 && a.findViewById(id) != null) {
                    assertOpens(a, a.findViewById(id), code);
                    tiles++;
                }
            }
        }
        assertEquals(32, tiles);

        // These three buttons are checked only by the class they start, not by their extras.
        int[] buttons = {R.id.btn_exchange_commission, R.id.btn_deposit_ticket, R.id.btn_exchange_points};
        Class<?>[] screens = {TukarKomisiActivity.class, TiketDepositActivity.class, TukarPoinSaldoActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void home2BannersStepWrapPauseOnTouchAndOpenTheirLinks() {
        // With no member stored, the banner list gets no adapter at all.
        assertNull(((RecyclerView) start(0).findViewById(R.id.list_banner)).getAdapter());
        signIn("B");
        MainActivity a = start(0);
        HomeViewModel model = new ViewModelProvider(a).get(HomeViewModel.class);
        assertEquals(7, ((RecyclerView) a.findViewById(R.id.list_banner)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.list_promo)).getAdapter().getItemCount());
        assertEquals(0, shown(a, R.id.list_banner));
        // Banner 0 opens nothing.
        banner(a, R.id.list_banner, 0).performClick();
        assertNull(next(a));

        // After 1000 ms the list has stepped from 0 to 1, and banner 1 opens its link as an
        // ACTION_VIEW intent.
        idle(1000);
        assertEquals(1, shown(a, R.id.list_banner));
        banner(a, R.id.list_banner, 1).performClick();
        Intent web = next(a);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://portal.example/", web.getDataString());

        // A promo tap must start the same intent the navigator gives for code "384288".
        banner(a, R.id.list_promo, 1).performClick();
        Intent promo = next(a);
        new MenuNavigator(a, new MemberInfo()).open("384288");
        assertEquals(next(a).toUri(0), promo.toUri(0));

        idle(2000);
        long now = SystemClock.uptimeMillis();
        // A touch-down on a banner sets the model's autoScroll to false. 2500 ms later the list is
        // still at 1, and 1000 ms after that autoScroll is true again.
        banner(a, R.id.list_banner, 1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(Boolean.FALSE, model.getAutoScroll().getValue());
        idle(2500);
        assertEquals(1, shown(a, R.id.list_banner));
        idle(1000);
        assertEquals(Boolean.TRUE, model.getAutoScroll().getValue());
        // Each 5000 ms idle steps one position, and after the seventh banner (index 6) the list
        // wraps to 0.
        for (int expected : new int[] {2, 3, 4, 5, 6, 0}) {
            idle(5000);
            assertEquals(expected, shown(a, R.id.list_banner));
        }
        assertBannersFollowTheNewView(a, R.id.list_banner, R.id.list_promo);
    }

    @Test
    public void homeShowsItsTickerTilesAndBanners() {
        // Pairs of a layout id name and the code its tile must open, which the loop reads two at a
        // time.
        String[] tiles = {"layout_danamon", "226640", "layout_diamond", "456944", "layout_bca_pulsa", "191526",
                "layout_top10", "456945", "layout_bca_transfer", "191524", "layout_bca_pln", "191539",
                "layout_bca_pln_postpaid", "191534", "layout_danamon_transfer", "191527", "layout_danamon_diamond", "191528",
                "layout_danamon_pulsa", "191531", "layout_danamon_pln", "191532", "layout_danamon_ppob", "191535",
                "layout_bottom_line1", "191530", "layout_bottom_line2", "354465", "layout_bottom_line3", "367826"};
        signIn("AL");
        MainActivity a = start(1);
        assertEquals("Hai Budi (M001) saldo 150.000 komisi 2.500 poin 12", text(a, R.id.text_ticker));
        for (int i = 0; i < tiles.length; i += 2) {
            View tile = a.findViewById(a.getResources().getIdentifier(tiles[i], "id", a.getPackageName()));
            assertEquals(View.VISIBLE, tile.getVisibility());
            assertOpens(a, tile, tiles[i + 1]);
        }

        assertEquals(7, ((RecyclerView) a.findViewById(R.id.recycler_banner)).getAdapter().getItemCount());
        idle(1000);
        assertEquals(1, shown(a, R.id.recycler_banner));
        banner(a, R.id.recycler_banner, 1).performClick();
        // HomeFragment's banner 1 links to a different address than HomeFragment2's.
        assertEquals("https://shop.example/", next(a).getDataString());
        long now = SystemClock.uptimeMillis();
        // Here a touch-down does not hold the list: 5000 ms later it has moved on to 2.
        banner(a, R.id.recycler_banner, 1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(5000);
        assertEquals(2, shown(a, R.id.recycler_banner));
        assertBannersFollowTheNewView(a, R.id.recycler_banner);
    }

    @Test
    public void navigatorOpensEveryCodeWithItsExtrasAndIgnoresUnknownOnes() {
        // No member is stored, so opening a code does not need one.
        MainActivity a = start(0);
        MenuNavigator nav = new MenuNavigator(a, new MemberInfo());
        for (String[] row : SCREENS) {
            for (String code : row[2].split(" ")) {
                nav.open(code);
                Intent i = next(a);
                assertEquals(code, getClass().getPackage().getName() + "." + row[0], i.getComponent().getClassName());
                assertEquals(code, row[1].isEmpty() ? null : row[1], i.getStringExtra("flowmenu"));
                // "modejadwal" is "0" only where a "flowmenu" is sent. The three-argument
                // constructor below passes "1" instead.
                assertEquals(code, row[1].isEmpty() ? null : "0", i.getStringExtra("modejadwal"));
            }
        }
        // This code also sends a "target" extra with the privacy policy page.
        nav.open("sidemenu29741");
        assertEquals("https://portal.example/privacypolicy.php", next(a).getStringExtra("target"));
        nav.open("sidemenu16816");
        Intent web = next(a);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://portal.example", web.getDataString());
        // An empty and an unknown code both start nothing, and a single null check covers both
        // because next removes what it reads.
        nav.open("");
        nav.open("999999");
        assertNull(next(a));
        new MenuNavigator(a, new MemberInfo(), "1").open("191512");
        assertEquals("1", next(a).getStringExtra("modejadwal"));
    }

    @Test
    public void logoutClearsTheMemberAndExitClosesTheApp() {
        signIn("B");
        MainActivity a = start(0);
        MenuNavigator nav = new MenuNavigator(a, new MemberInfo());
        nav.open("sidemenu16814");
        // Launching the logout intent clears the stored member, so the new home's "idmem" is empty
        // and the activity stays open.
        MainActivity out = launch(next(a)).get();
        assertEquals("", new DatabaseHandler(app()).getMember().getMemberId());
        assertEquals("", fragment(out).getArguments().getString("idmem"));
        assertFalse(out.isFinishing());

        nav.open("sidemenu16815");
        Intent exit = next(a);
        // The exit intent clears the task, and the activity it starts finishes at once.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(launch(exit).get().isFinishing());
    }

    /**
     * Types into the newest dialog's password field and presses OK, then idles so any follow-up
     * dialog is shown, and returns the newest dialog, which after a wrong password is the error
     * dialog.
     */
    private static AlertDialog typePassword(String password) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.password_input)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void appLockAsksThePasswordBeforeSettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        // commit() writes synchronously, so the lock is on before the activity starts.
        prefs.edit().putBoolean("gunakanapplock", true).putString("setpassword", "rahasia").commit();
        MainActivity a = start(0);
        MenuNavigator nav = new MenuNavigator(a, new MemberInfo());
        nav.open("sidemenu16812");
        // While the lock is on, nothing starts before the password is given.
        assertNull(next(a));
        // The check is case-sensitive, so "Rahasia" is rejected for "rahasia".
        AlertDialog error = typePassword("Rahasia");
        assertEquals(a.getString(R.string.error_wrong_password), shadowOf(error).getMessage().toString());
        assertNull(next(a));
        // The error dialog's negative button brings up a new password prompt, which typePassword
        // then finds as the newest dialog.
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        typePassword("rahasia");
        Intent settings = next(a);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        // Code 191532 is also locked. After a wrong password, the error dialog's positive button
        // restarts MainActivity with "keluar" true.
        nav.open("191532");
        typePassword("x").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent restart = next(a);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("keluar", false));

        // The settings screen reflects the stored prefs: the lock switch is on, "pesanalertaktif"
        // is on by default, and a click writes false to it.
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) s.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertTrue(((SwitchPreferenceCompat) f.findPreference("gunakanapplock")).isChecked());
        SwitchPreferenceCompat alerts = f.findPreference("pesanalertaktif");
        assertTrue(alerts.isChecked());
        alerts.performClick();
        assertFalse(prefs.getBoolean("pesanalertaktif", true));
    }
}
