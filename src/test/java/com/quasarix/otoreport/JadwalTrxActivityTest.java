package com.quasarix.otoreport;

import static android.os.Looper.getMainLooper;
import static com.quasarix.otoreport.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quasarix.otoreport.library.CryptoHelper;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.MemberInfo;
import com.quasarix.otoreport.library.setting;
import com.quasarix.otoreport.standin.ServerStandIn;
import com.quasarix.otoreport.standin.SignInStandIn;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JadwalTrxActivityTest {
    /**
     * Member used by most tests. Tests that sign in with a changed copy swap its ninth argument
     * (SALAH instead of AUTH9) or its eighth (a pipe-separated list of menu numbers) and see a
     * session end or hidden shortcuts.
     */
    private static final MemberInfo MEMBER = new MemberInfo("M100", "Budi", "150000", "2500", "12", "R", "Halo",
            "", "AUTH9", "rahasia-anggota");
    private final Application app = RuntimeEnvironment.getApplication();
    private ServerStandIn server;
    private ActivityController<JadwalTrxActivity> controller;

    @Before
    public void setUp() {
        server = new ServerStandIn(0, MEMBER).start();
        setting.serverUrl = server.url();
        SignInStandIn.signIn(app, MEMBER, "reg-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JadwalTrxActivity start(Intent intent) {
        // setup runs create, start and resume; the controller is kept so a test can later pause
        // and stop this activity.
        controller = Robolectric.buildActivity(JadwalTrxActivity.class, intent).setup();
        return controller.get();
    }

    private JadwalTrxActivity startListed(Intent intent, int rows) {
        JadwalTrxActivity activity = start(intent);
        // Waits until the first load has set an adapter and produced the expected row count.
        waitFor(() -> count(activity) == rows);
        return activity;
    }

    private Intent screen() {
        return new Intent(app, JadwalTrxActivity.class);
    }

    private Intent product(String tujuan) {
        return screen().putExtra("id", "PLS5").putExtra("tujuan", tujuan).putExtra("namaproduk", "Pulsa 5.000")
                .putExtra("namaprovider", "Telkomsel").putExtra("qty", "").putExtra("enduser", "")
                .putExtra("descnotujuan", "Nomor Tujuan:").putExtra("titleqty", "").putExtra("titlenoenduser", "");
    }

    private static int count(JadwalTrxActivity activity) {
        ListView list = activity.findViewById(R.id.list_jadwal);
        // Returns -1 before any adapter is set, so waiting for 0 rows cannot pass before the first
        // load finishes.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static View row(JadwalTrxActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list_jadwal);
        // Builds a fresh row view without a recycled one, so it reflects the adapter's current
        // data even if the list has not been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(JadwalTrxActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list_jadwal);
        // The id argument is just the position; the list's item click listener receives the
        // freshly built row.
        list.performItemClick(row(activity, position), position, position);
    }

    private static PopupMenu menuOf(JadwalTrxActivity activity, int position) {
        tap(activity, position);
        // Tapping a row opens its popup menu, so the most recently shown menu is this row's.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View view(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog dialog) {
        // A null dialog or null text both become "", so waitFor predicates can compare strings
        // before any dialog exists.
        CharSequence title = dialog == null ? null : shadowOf(dialog).getTitle();
        return title == null ? "" : title.toString();
    }

    private static String message(AlertDialog dialog) {
        CharSequence message = dialog == null ? null : shadowOf(dialog).getMessage();
        return message == null ? "" : message.toString();
    }

    private static void press(int which) {
        latest().getButton(which).performClick();
        // Idling runs the work the click posted to the main looper before the test continues.
        shadowOf(getMainLooper()).idle();
    }

    /** Confirms the result dialog showing message and waits for the list reload it starts. */
    private static void acceptResult(String message) {
        waitFor(() -> message.equals(message(latest())));
        press(DialogInterface.BUTTON_POSITIVE);
        // Waits for the click to have closed the dialog before the caller moves on.
        waitFor(() -> !latest().isShowing());
    }

    /** The form dialog shown last. */
    private static Dialog form() {
        // Walks all dialogs shown so far and keeps the last one that is still open and has a save
        // button, so an earlier closed form is skipped. Returns null when none is open.
        Dialog form = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_simpan) != null) {
                form = dialog;
            }
        }
        return form;
    }

    /** Save, confirm with Yes. */
    private static void save(Dialog form, JadwalTrxActivity activity) {
        form.findViewById(R.id.btn_simpan).performClick();
        shadowOf(getMainLooper()).idle();
        // The confirm dialog must appear first; its positive button is what submits the form.
        assertEquals(activity.getString(R.string.title_confirm), title(latest()));
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static void settle() {
        // Advances the main looper by two seconds so bottom sheet state changes and their
        // animations finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Intent alert(String judul, String pesan) {
        // Broadcast the screen listens for: the action is the package name plus .updsts, act is
        // alert, judul becomes the title and pesan the message, as the alert test's assertions
        // show.
        return new Intent(app.getPackageName() + ".updsts").putExtra("act", "alert").putExtra("judul", judul)
                .putExtra("pesan", pesan);
    }

    private static String enc(String text) throws Exception {
        // Encrypts with key "" and encodes the result, the form in which the app accepts a title
        // and message, as the server-reply test shows by finding the plain text in its dialog.
        return CryptoHelper.encode(new CryptoHelper().encrypt(text, ""));
    }

    private void broadcast(Intent intent) {
        // Idling after sending delivers the broadcast to registered receivers before the test
        // checks for a dialog.
        app.sendBroadcast(intent);
        shadowOf(getMainLooper()).idle();
    }

    private String clip() {
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Throws if the clipboard is empty; each call site sets or expects a clip first.
        return clip.getItemAt(0).getText().toString();
    }

    private static void assertStarted(JadwalTrxActivity activity, Class<?> target) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
    }

    @Test
    public void listLoadsPagesShowsMoreAndRefreshes() {
        // Twenty-five schedules with destinations 0812000010 to 0812000034, five more than the 20
        // the first page shows.
        for (int i = 10; i < 35; i++) {
            server.addSchedule("M100", "PLS5", "08120000" + i, "1");
        }
        // 21 rows: the first 20 schedules plus a showmore row at position 20.
        JadwalTrxActivity activity = startListed(screen(), 21);
        View first = row(activity, 0);
        assertEquals("PLS5.0812000010", text(first, R.id.keterangan_text));
        assertEquals("Sekali", text(first, R.id.jenisjadwal));
        assertEquals("20 Jan 2031 10:15", text(first, R.id.waktujadwal));
        // empty_text carries the total, 25, even though only 20 schedules are loaded.
        assertEquals("25 jadwal", ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());
        View more = row(activity, 20);
        assertEquals("showmore", text(more, R.id.iddata));
        assertEquals(activity.getString(R.string.show_more), text(more, R.id.jenisjadwal));

        // Tapping the showmore row loads the remaining five and leaves no extra row: 25 rather
        // than 26.
        tap(activity, 20);
        waitFor(() -> count(activity) == 25);
        assertEquals("PLS5.0812000034", text(row(activity, 24), R.id.keterangan_text));
        // A load with the filter tujuan=0700, which no destination matches, empties the list.
        activity.loadData("0", "tujuan=0700", "", "");
        waitFor(() -> count(activity) == 0);

        server.addSchedule("M100", "PLS5", "0899", "1");
        // After a 26th schedule is added, refresh starts again from the first page: 20 rows plus
        // showmore, with a total of 26.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitFor(() -> count(activity) == 21);
        assertEquals("26 jadwal", ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());
        tap(activity, 20);
        // Waiting for at least 26 and then asserting exactly 26 shows that the second page appends
        // just the six remaining rows, with no showmore row left.
        waitFor(() -> count(activity) >= 26);
        assertEquals(26, count(activity));
        assertEquals("PLS5.0899", text(row(activity, 25), R.id.keterangan_text));
    }

    @Test
    public void emptyListShowsEmptyText() {
        JadwalTrxActivity activity = startListed(screen(), 0);
        assertEquals(activity.getString(R.string.empty_schedule),
                ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());
    }

    @Test
    public void searchListsSchedulesWhoseDestinationMatches() {
        // Two of the three destinations contain 0812; the results keep the order in which the
        // schedules were added.
        server.addSchedule("M100", "PLS5", "081211112222", "1");
        server.addSchedule("M100", "PLS10", "085733334444", "1");
        server.addSchedule("M100", "DATA1", "081299990000", "1");
        JadwalTrxActivity activity = startListed(
                screen().setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "0812"), 2);
        assertEquals("PLS5.081211112222", text(row(activity, 0), R.id.keterangan_text));
        assertEquals("DATA1.081299990000", text(row(activity, 1), R.id.keterangan_text));
    }

    @Test
    public void createsOnceAndRepeatSchedules() {
        // Product extras open the new-schedule form at once, filled from namaprovider and tujuan;
        // an empty qty hides the quantity section.
        JadwalTrxActivity activity = startListed(product("08123456789"), 0);
        Dialog form = form();
        assertEquals(activity.getString(R.string.title_new_schedule), text(view(form), R.id.lbl_title));
        assertEquals("Telkomsel", text(view(form), R.id.lbl_provider));
        assertEquals("08123456789", text(view(form), R.id.lbl_tujuan));
        assertEquals(View.GONE, form.findViewById(R.id.layout_qty).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_once).getVisibility());
        save(form, activity);
        // Saving closes the form, and the reload shows one Sekali row for the destination.
        acceptResult("Jadwal berhasil disimpan.");
        waitFor(() -> count(activity) == 1);
        assertFalse(form.isShowing());
        assertEquals("PLS5.08123456789", text(row(activity, 0), R.id.keterangan_text));
        assertEquals("Sekali", text(row(activity, 0), R.id.jenisjadwal));

        JadwalTrxActivity repeat = startListed(product("08129999"), 1);
        Dialog repeatForm = form();
        repeatForm.findViewById(R.id.radio_repeat).performClick();
        shadowOf(getMainLooper()).idle();
        // Choosing repeat shows the second repeat section first. Tapping the first tab swaps to
        // the first section and gives the two tabs different backgrounds.
        assertEquals(View.VISIBLE, repeatForm.findViewById(R.id.layout_repeat_second).getVisibility());
        RecyclerView tabs = repeatForm.findViewById(R.id.tab_view);
        tabs.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, repeatForm.findViewById(R.id.layout_repeat_first).getVisibility());
        assertEquals(View.GONE, repeatForm.findViewById(R.id.layout_repeat_second).getVisibility());
        assertTrue(((ColorDrawable) tabs.getChildAt(0).getBackground()).getColor()
                != ((ColorDrawable) tabs.getChildAt(1).getBackground()).getColor());
        save(repeatForm, repeat);
        acceptResult("Jadwal berhasil disimpan.");
        waitFor(() -> count(repeat) == 2);
        // A schedule saved from the first tab is daily, "Harian", shown as "Setiap hari" followed
        // by a time.
        assertEquals("Harian", text(row(repeat, 1), R.id.jenisjadwal));
        assertTrue(text(row(repeat, 1), R.id.waktujadwal).startsWith("Setiap hari "));

        JadwalTrxActivity weekly = startListed(product("08127777"), 2);
        Dialog weeklyForm = form();
        weeklyForm.findViewById(R.id.radio_repeat).performClick();
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) weeklyForm.findViewById(R.id.tab_view)).getChildAt(0).performClick();
        // Picking the first tab, then switching to once and back to repeat, ends in a weekly
        // schedule, so returning to repeat does not keep the daily tab.
        weeklyForm.findViewById(R.id.radio_once).performClick();
        weeklyForm.findViewById(R.id.radio_repeat).performClick();
        shadowOf(getMainLooper()).idle();
        save(weeklyForm, weekly);
        acceptResult("Jadwal berhasil disimpan.");
        waitFor(() -> count(weekly) == 3);
        assertEquals("Mingguan", text(row(weekly, 2), R.id.jenisjadwal));
    }

    @Test
    public void incompleteSchedulesGiveTheToastOrTheServersRefusal() {
        // output is a JSON product list; an empty kode makes saving stop with the form_incomplete
        // toast.
        JadwalTrxActivity noProduct = startListed(screen()
                .putExtra("output", "{\"0101\":[{\"kode\":\"\",\"bnama\":\"Telkomsel\",\"nama\":\"Pulsa\"}]}"), 0);
        save(form(), noProduct);
        assertEquals(noProduct.getString(R.string.form_incomplete), ShadowToast.getTextOfLatestToast());

        // With a product code but no destination, the reply "Data jadwal belum lengkap." appears
        // under title_failed and no row is added.
        JadwalTrxActivity noDestination = startListed(screen().putExtra("id", "PLS5")
                .putExtra("output", "{\"0101\":[{\"kode\":\"PLS5\",\"bnama\":\"Telkomsel\",\"nama\":\"Pulsa\"}]}"), 0);
        save(form(), noDestination);
        waitFor(() -> "Data jadwal belum lengkap.".equals(message(latest())));
        assertEquals(noDestination.getString(R.string.title_failed), title(latest()));
        assertEquals(0, count(noDestination));
    }

    @Test
    public void editFillsTheFormAndUpdatesTheRow() {
        server.addSchedule("M100", "PLS5", "0811223344", "1");
        JadwalTrxActivity activity = startListed(screen(), 1);
        // Edit on the row's menu opens the form filled with the stored date, time and destination.
        menuOf(activity, 0).getMenu().performIdentifierAction(R.id.action_edit, 0);
        shadowOf(getMainLooper()).idle();
        Dialog form = form();
        assertEquals(activity.getString(R.string.title_edit_schedule), text(view(form), R.id.lbl_title));
        assertEquals("20 Jan 2031", text(view(form), R.id.tx_tgl));
        assertEquals("10:15", text(view(form), R.id.tx_jam));
        assertEquals("0811223344", text(view(form), R.id.lbl_tujuan));
        form.findViewById(R.id.radio_repeat).performClick();
        shadowOf(getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.spinner_hari)).setSelection(2);
        // Spinner position 2, set just before, and 12:30 from the time picker give "Setiap Rabu
        // 12:30" for a weekly schedule.
        form.findViewById(R.id.tx_jam).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(12, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        save(form, activity);
        acceptResult("Jadwal berhasil diubah.");
        // Still one row: editing updates the schedule instead of adding another.
        assertEquals(1, count(activity));
        assertEquals("Mingguan", text(row(activity, 0), R.id.jenisjadwal));
        assertEquals("Setiap Rabu 12:30", text(row(activity, 0), R.id.waktujadwal));
        // Reopening edit shows 12:30, so the form is filled from the updated data.
        menuOf(activity, 0).getMenu().performIdentifierAction(R.id.action_edit, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("12:30", text(view(form()), R.id.tx_jam));
    }

    @Test
    public void activatesDeactivatesAndDeletes() {
        // Two schedules whose fourth arguments are "9" and "0"; they are listed in this order,
        // PLS5 first.
        server.addSchedule("M100", "PLS5", "0811", "9");
        server.addSchedule("M100", "PLS10", "0822", "0");
        JadwalTrxActivity activity = startListed(screen(), 2);
        // The row added with "0" offers both activate and deactivate; the row added with "9"
        // offers activate only.
        PopupMenu other = menuOf(activity, 1);
        assertNotNull(other.getMenu().findItem(R.id.action_activate));
        assertNotNull(other.getMenu().findItem(R.id.action_deactivate));

        PopupMenu inactive = menuOf(activity, 0);
        assertNull(inactive.getMenu().findItem(R.id.action_deactivate));
        inactive.getMenu().performIdentifierAction(R.id.action_activate, 0);
        acceptResult("Jadwal diaktifkan.");

        // After activation the same row offers deactivate and not activate; after deactivation it
        // offers activate again.
        PopupMenu active = menuOf(activity, 0);
        assertNull(active.getMenu().findItem(R.id.action_activate));
        active.getMenu().performIdentifierAction(R.id.action_deactivate, 0);
        acceptResult("Jadwal dinonaktifkan.");

        PopupMenu again = menuOf(activity, 0);
        assertNotNull(again.getMenu().findItem(R.id.action_activate));
        // Delete first asks for confirmation, then reports the result, and the reload leaves only
        // PLS10.0822.
        again.getMenu().performIdentifierAction(R.id.action_delete, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.title_confirm), title(latest()));
        press(DialogInterface.BUTTON_POSITIVE);
        acceptResult("Jadwal dihapus.");
        assertEquals(1, count(activity));
        assertEquals("PLS10.0822", text(row(activity, 0), R.id.keterangan_text));
    }

    @Test
    public void copiesTheRowTextAndTheMessage() {
        server.addSchedule("M100", "PLS5", "0811223344", "1");
        JadwalTrxActivity activity = startListed(screen(), 1);
        ListView list = activity.findViewById(R.id.list_jadwal);
        // A long press copies keterangan_text and toasts it with the copied suffix.
        list.getOnItemLongClickListener().onItemLongClick(list, row(activity, 0), 0, 0);
        assertEquals("PLS5.0811223344", clip());
        assertEquals("PLS5.0811223344 " + activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("x", "x"));
        // The clipboard was overwritten with "x" first, so finding the row text again proves the
        // copy action wrote it.
        menuOf(activity, 0).getMenu().performIdentifierAction(R.id.action_copy, 0);
        assertEquals("PLS5.0811223344", clip());
        assertEquals("PLS5.0811223344 " + activity.getString(R.string.message_copied),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRepliesLeadToLogoutStoreOrBackToMain() throws Exception {
        // With SALAH in place of AUTH9 the first load ends in "Sesi Berakhir", whose OK starts
        // MainActivity with logout set to true.
        SignInStandIn.signIn(app, new MemberInfo("M100", "Budi", "150000", "2500", "12", "R", "Halo", "", "SALAH",
                "rahasia-anggota"), "reg-1");
        JadwalTrxActivity wrongCode = start(screen());
        waitFor(() -> "Sesi Berakhir".equals(title(latest())));
        press(DialogInterface.BUTTON_POSITIVE);
        Intent logout = shadowOf(wrongCode).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.getBooleanExtra("logout", false));

        SignInStandIn.signIn(app, MEMBER, "reg-1");
        server.setMinimumVersion("11.80");
        JadwalTrxActivity old = start(screen());
        waitFor(() -> "Pembaruan Aplikasi".equals(title(latest())));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(old).getNextStartedActivity().getDataString());

        // A status other than "04" with a title and a message: the loading dialog closes and the
        // screen tells of it.
        server.setMinimumVersion("0");
        server.addSchedule("M100", "PLS5", "0811", "1");
        JadwalTrxActivity listed = startListed(product("0812"), 1);
        // A second server answers every request with status 05 and an encrypted title and message,
        // so each request made while serverUrl points here gets that reply.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] body;
            try {
                body = new JSONObject().put("0001", "05").put("0101", enc("Perawatan"))
                        .put("0102", enc("Server sedang dalam perawatan.")).toString().getBytes("UTF-8");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        setting.serverUrl = "http://127.0.0.1:" + other.getAddress().getPort() + "/";
        try {
            save(form(), listed);
            // Saving shows the server's message; deactivating shows it too, titled title_failed.
            waitFor(() -> "Server sedang dalam perawatan.".equals(message(latest())));
            press(DialogInterface.BUTTON_POSITIVE);
            menuOf(listed, 0).getMenu().performIdentifierAction(R.id.action_deactivate, 0);
            waitFor(() -> "Server sedang dalam perawatan.".equals(message(latest())));
            assertEquals(listed.getString(R.string.title_failed), title(latest()));
            // Starting the list against this server ends in title_connection_error rather than in
            // the message.
            JadwalTrxActivity refused = start(screen());
            waitFor(() -> refused.getString(R.string.title_connection_error).equals(title(latest())));
        } finally {
            other.stop(0);
        }

        server.stop();
        JadwalTrxActivity offline = start(screen());
        waitFor(() -> offline.getString(R.string.title_connection_error).equals(title(latest())));
        press(DialogInterface.BUTTON_POSITIVE);
        assertStarted(offline, MainActivity.class);
        assertTrue(GlobalVariables.getInstance().getRefreshMain());
    }

    @Test
    public void alertsShowPlainReceiptAndBannerDialogsUnlessTurnedOff() {
        JadwalTrxActivity activity = startListed(screen(), 0);
        broadcast(alert("Info", "Saldo masuk"));
        assertEquals("Info", title(latest()));
        assertEquals("Saldo masuk", message(latest()));
        // A plain alert has its negative button hidden.
        assertEquals(View.GONE, latest().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // idtrx turns the negative button into a receipt button that opens StrukTransaksi with the
        // id as kodedata.
        broadcast(alert("Transaksi", "Transaksi SUKSES").putExtra("idtrx", "98765"));
        assertEquals(activity.getString(R.string.btn_receipt),
                latest().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(StrukTransaksi.class.getName(), receipt.getComponent().getClassName());
        assertEquals("98765", receipt.getStringExtra("kodedata"));

        // gbc, lbc and tb1 switch to a custom banner dialog, with the link button text taken from
        // tb1 and the link target from lbc.
        broadcast(alert("Promo", "Diskon pulsa").putExtra("gbc", server.url() + "promo.png")
                .putExtra("lbc", "https://contoh.id/promo").putExtra("tb1", "Lihat"));
        Dialog banner = ShadowDialog.getLatestDialog();
        assertEquals("Promo", text(view(banner), R.id.lbl_judul));
        assertEquals("Diskon pulsa", text(view(banner), R.id.lbl_pesan));
        assertEquals("Lihat", text(view(banner), R.id.btn_link));
        banner.findViewById(R.id.btn_link).performClick();
        assertEquals("https://contoh.id/promo", shadowOf(activity).getNextStartedActivity().getDataString());
        banner.findViewById(R.id.btn_close).performClick();
        assertFalse(banner.isShowing());

        // The first screen is paused and stopped before alerts are turned off with pesanalertaktif
        // false and a new screen is started.
        controller.pause().stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pesanalertaktif", false).commit();
        startListed(screen(), 0);
        Dialog before = ShadowDialog.getLatestDialog();
        broadcast(alert("Info", "Saldo masuk"));
        // The same latest dialog object means the broadcast opened no dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shortcutsToolbarAndBackOpenMenusAndMain() {
        JadwalTrxActivity activity = startListed(screen().putExtra("back", "main"), 0);
        // menu_191512 opens SubKategoriActivity with modejadwal "1".
        activity.findViewById(R.id.menu_191512).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubKategoriActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("1", menu.getStringExtra("modejadwal"));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, which includes the navigation button; that
        // click and a back press each send the user to MainActivity and set refreshMain.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertStarted(activity, MainActivity.class);
        assertTrue(GlobalVariables.getInstance().getRefreshMain());

        // The flag is cleared first so the back press can be shown to set it again.
        GlobalVariables.getInstance().setRefreshMain(false);
        activity.onBackPressed();
        assertStarted(activity, MainActivity.class);
        assertTrue(GlobalVariables.getInstance().getRefreshMain());

        // 191512 and 357632 in the member's eighth argument hide those shortcuts, while others
        // such as 456956 stay visible.
        SignInStandIn.signIn(app, new MemberInfo("M100", "Budi", "150000", "2500", "12", "R", "Halo",
                "191512|357632", "AUTH9", "rahasia-anggota"), "reg-1");
        JadwalTrxActivity filtered = startListed(screen(), 0);
        assertEquals(View.GONE, filtered.findViewById(R.id.menu_191512).getVisibility());
        assertEquals(View.GONE, filtered.findViewById(R.id.menu_357632).getVisibility());
        assertEquals(View.VISIBLE, filtered.findViewById(R.id.menu_456956).getVisibility());
    }

    @Test
    public void infoOpensTheBottomSheetAndCloseTouchOrBackCollapseIt() {
        JadwalTrxActivity activity = startListed(screen().putExtra("back", "main"), 0);
        // Each open and close goes through settle so the bottom sheet reaches its final state
        // before it is read.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
        shadowOf(activity).clickMenuItem(R.id.action_info);
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        activity.findViewById(R.id.btn_close_sheet).performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        shadowOf(activity).clickMenuItem(R.id.action_info);
        settle();
        ViewGroup content = activity.findViewById(R.id.content_main);
        // A touch-down on the main content collapses the open sheet.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        shadowOf(activity).clickMenuItem(R.id.action_info);
        settle();
        // Back with the sheet open only collapses it, and no activity is started.
        activity.onBackPressed();
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
