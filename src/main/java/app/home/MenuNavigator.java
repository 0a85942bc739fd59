/*
 * Maps a menu code string to the next screen and puts a stored-password check in front of the
 * settings screen. open switches on the exact code, builds an Intent for one of the app's
 * activities (or, for one code, an implicit view intent), loads it with string extras that tell
 * the target which transaction flow to run, and starts it from the held activity. Every case that
 * sends a flowmenu extra also forwards the schedule mode fixed at construction as modejadwal. The
 * two settings codes read the default SharedPreferences and, when app lock is on and a password is
 * stored, call showPasswordDialog instead of starting anything. That dialog opens SettingsActivity
 * on a match, offers a retry on a mismatch, or restarts MainActivity with the keluar extra on
 * cancel, and an empty or unknown code starts nothing.
 */
package app.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.CekSaldoActivity;
import com.quasarix.otoreport.CsoActivity;
import com.quasarix.otoreport.DaftarkanAgenActivity;
import com.quasarix.otoreport.HistoryMutasiActivity;
import com.quasarix.otoreport.HistoryTrxActivity;
import com.quasarix.otoreport.IsiPulsaActivity;
import com.quasarix.otoreport.ListDownlineActivity;
import com.quasarix.otoreport.ListPengirim;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.PilihKategoriActivity;
import com.quasarix.otoreport.PilihProdukActivity;
import com.quasarix.otoreport.PriceListActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.RekapPiutangActivity;
import com.quasarix.otoreport.Settings2Activity;
import com.quasarix.otoreport.SettingsActivity;
import com.quasarix.otoreport.StrukActivity;
import com.quasarix.otoreport.SubKategoriActivity;
import com.quasarix.otoreport.TiketDepositActivity;
import com.quasarix.otoreport.TransaksiDownlineActivity;
import com.quasarix.otoreport.TransferSaldoActivity;
import com.quasarix.otoreport.WebViewActivity;
import com.quasarix.otoreport.library.MemberInfo;

/**
 * Holds no navigation state beyond the three fields set at construction, so one instance can serve
 * any number of open calls as long as its activity is still alive.
 */
public class MenuNavigator {

    /**
     * Used as the Context for every Intent, dialog and preference lookup and as the caller of
     * startActivity; the dialogs need an Activity rather than an application context because
     * AlertDialog attaches a window to it.
     */
    Activity activity;
    /**
     * Session object handed in by the caller; both constructors store the reference as given.
     */
    MemberInfo session;
    /**
     * Forwarded unchanged as the modejadwal extra by every case that also sends flowmenu; the
     * account, history, web and side-menu cases never send it.
     */
    String scheduleMode;

    /**
     * Two-argument form for callers that have no schedule mode; it fixes scheduleMode at "0", so
     * product screens opened through this instance always receive modejadwal "0".
     */
    public MenuNavigator(Activity act, MemberInfo _session) {
        this.activity = act;
        this.session = _session;

        scheduleMode="0";
    }

    /**
     * Lets the caller choose the modejadwal value; the string is stored as given, so a null here
     * would be passed on as a null extra by every product case.
     */
    public MenuNavigator(Activity act, MemberInfo _session, String _scheduleMode) {
        this.activity = act;
        this.session = _session;

        scheduleMode=_scheduleMode;
    }

    /**
     * Builds a modal password prompt each time it is called; submitting compares the typed text
     * with the "setpassword" preference, a match opens SettingsActivity, a mismatch shows an error
     * dialog whose retry button calls this method again, and every cancel path restarts
     * MainActivity with keluar set.
     */
    public void showPasswordDialog() {

        Context context;
        // The field is copied into a plain Context local so the lambdas below can capture it for
        // getString calls; it refers to the same object as activity.
        context=activity;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the layout root's own layout parameters are dropped and
        // the dialog sizes the view itself; the layout must contain a view with id password_input
        // or the lookup below returns null and the submit handler fails.
        View dialogView = inflater.inflate(R.layout.input_dialog_with_password, null);

        // A new builder, and so a new empty input field, is made on every call, which is why a
        // retry starts from a blank password box.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        // Declared final so the submit lambda can read it when the button is pressed, not when the
        // dialog is built.
        final EditText input = dialogView.findViewById(R.id.password_input);

        // Non-cancelable means back presses and outside touches do not close the prompt, so the
        // user can only leave it through one of the two buttons and each of them leads somewhere:
        // settings, the error dialog, or the MainActivity restart.
        builder.setCancelable(false)
                .setPositiveButton(context.getString(R.string.btn_submit),
                        (dialog, which) -> {
                            // Read at click time, so whatever is in the field when the button is
                            // pressed is compared, including leading or trailing spaces.
                            String enteredPassword = input.getText().toString();
                            // Preferences are fetched on every submit rather than cached, so a
                            // password changed elsewhere between opening the prompt and submitting
                            // is the one checked; the key "setpassword" is the same one open reads
                            // to decide whether to show this dialog.
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                            String passwordFromSharedPreferences = sp.getString("setpassword", null);

                            // The check passes only when a stored password exists, is non-empty,
                            // and equals the typed text exactly. The comparison is case-sensitive
                            // and nothing is trimmed. With no stored password every attempt fails,
                            // though open only opens this dialog when a non-empty
                            // password is stored.
                            if (passwordFromSharedPreferences != null && !passwordFromSharedPreferences.isEmpty() && enteredPassword.equals(passwordFromSharedPreferences)) {
                                // Password benar, lanjutkan dengan menjalankan permintaan
                                dialog.dismiss();
                                // On a match SettingsActivity starts with no extras, the same
                                // intent open builds for the settings codes when no lock is
                                // required.
                                Intent i = new Intent(activity, SettingsActivity.class);
                                activity.startActivity(i);

                            } else {
                                // Password salah, tampilkan pesan kesalahan
                                String errorMessage = context.getString(R.string.error_wrong_password);
                                // Built on the activity, not on the first dialog; AlertDialog
                                // buttons close their dialog when clicked, so the password prompt
                                // is already gone by the time this error dialog appears.
                                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(activity);
                                errorBuilder.setTitle("Error");
                                errorBuilder.setMessage(errorMessage);
                                // The positive button is labelled "Cancel" and leaves the flow in
                                // the same way as the prompt's own cancel button; the label and
                                // the action must be changed together if either is edited.
                                errorBuilder.setPositiveButton("Cancel", (errorDialog, errorWhich) -> {
                                    errorDialog.dismiss();
                                    Intent menusplash = new Intent(activity, MainActivity.class);
                                    // makeRestartActivityTask yields an intent for MainActivity's
                                    // component that already carries NEW_TASK and CLEAR_TASK, so
                                    // the current task's activities, including the one holding
                                    // this navigator, are removed when it starts.
                                    Intent intent = Intent.makeRestartActivityTask(menusplash.getComponent());

                                    // Add flags to the intent to make cleaner
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // NO_HISTORY keeps the restarted MainActivity out of the back
                                    // stack once the user moves on from it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    // MainActivity receives keluar true here, the same extra the
                                    // sidemenu16815 case sends, so both paths reach MainActivity
                                    // with the same extras and flags.
                                    intent.putExtra("keluar", true);
                                    activity.startActivity(intent);
                                });

                                // Retry opens a fresh prompt by recursion; each round builds new
                                // dialogs and nothing is counted, so the user can retry any number
                                // of times without limit.
                                errorBuilder.setNegativeButton(context.getString(R.string.btn_tryagain), (errorDialog, errorWhich) -> {
                                    // Tampilkan dialog input password lagi
                                    showPasswordDialog();
                                });

                                // The error dialog is also cancelable by back press, since
                                // setCancelable is not called on this builder; in that case
                                // neither branch runs and the user is left on the current screen.
                                AlertDialog errorDialog = errorBuilder.create();
                                errorDialog.show();
                            }
                        })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    // Explicit dismiss before restarting; the intent built below must stay
                    // identical to the one in the error dialog's positive button, because both are
                    // the way out of a locked settings request.
                    dialog.dismiss();
                    Intent menusplash = new Intent(activity, MainActivity.class);
                    Intent intent = Intent.makeRestartActivityTask(menusplash.getComponent());

                    // Add flags to the intent to make cleaner
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("keluar", true);
                    activity.startActivity(intent);
                });

        // create then show must run on the main thread while the activity is in the foreground;
        // calling this after the activity has finished fails because the dialog has no window to
        // attach to.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Starts at most one activity per call. The code is matched exactly, any extras are set, and
     * startActivity runs once at the end. The settings codes may divert to the password dialog
     * instead, and empty or unmatched codes return without doing anything.
     */
    public void open(String menuCode) {
        // Only the empty string is screened out; a null code would throw here on isEmpty before
        // the switch is reached.
        if (menuCode.isEmpty()) {
            return;
        }
        // Left null by design; every case that breaks out of the switch assigns it, and every path
        // that would leave it unassigned returns first, so the startActivity call at the end never
        // receives null.
        Intent intent = null;

        // String switches compare with equals, so matching is exact and case-sensitive: " 191512"
        // with a space or "SIDEMENU16808" in upper case fall through to default and nothing opens.
        switch (menuCode) {
            // In every case here the flowmenu value pairs with the target class:
            // SubKategoriActivity gets "7", PilihKategoriActivity "4", PilihProdukActivity "2" and
            // IsiPulsaActivity "1". New product cases should keep that pairing.
            case "191512": // PULSA REGULER
                intent = new Intent(activity, SubKategoriActivity.class);
                // Only the SubKategoriActivity cases send grupkategori, and its value need not
                // match jenis: here it is "PRODUKPROMO" while jenis is "REGULER".
                intent.putExtra("grupkategori","PRODUKPROMO");
                intent.putExtra("jenis","REGULER");

                intent.putExtra("title","Pulsa");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                // styleinput, styleinputenduser and styleinputqty are "0" in every case that sets
                // them, as are subkategori and the empty tujuan string; only titles, prompts,
                // jenis, grupkategori and flowmenu actually vary between product entries.
                intent.putExtra("styleinput", "0");

                // This case leaves the end-user and quantity texts empty, while most other product
                // cases fill them with the buyer-phone prompt and the amount prompt; the keys are
                // still sent so the target always finds them present.
                intent.putExtra("titlenoenduser","");
                intent.putExtra("textnoenduser","");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","");
                intent.putExtra("textqty","");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "7");
                intent.putExtra("subkategori","0");

                intent.putExtra("tujuan","");

                // The schedule mode is the only instance state that reaches the target screen;
                // with the two-argument constructor this is always "0".
                intent.putExtra("modejadwal", scheduleMode);

                break;
            // The only jenis value here that joins two words with a comma; it is passed through as
            // one string, so any splitting is left to the receiving screen.
            case "194765": // BYU REGULER
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","byu,REGULER");
                // The title is written as UTF-16 surrogate-pair escapes and must be kept as
                // escapes, in pairs, when edited; breaking a pair leaves an invalid character in
                // the extra.
                intent.putExtra("title","\ud835\ude4b\ud835\ude6a\ud835\ude61\ud835\ude68\ud835\ude56 \ud835\ude3d\ud835\ude6e.\ud835\ude6a");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "194772": // TRANSFER PULSA
                // First of the PilihKategoriActivity entries, all using flowmenu "4"; they send
                // the same set of keys as the other product cases, so the receiving screen can
                // read them in the same way whichever code opened it.
                intent = new Intent(activity, PilihKategoriActivity.class);

                intent.putExtra("jenis", "PULSATF");
                intent.putExtra("title", "Pulsa Transfer");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser", "Nomor HP Pembeli");
                intent.putExtra("textnoenduser", "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty", "Tentukan Jumlah");
                intent.putExtra("textqty", "Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori", "0");
                intent.putExtra("tujuan", "");

                intent.putExtra("modejadwal", scheduleMode);
                break;
            // Identical in every key to the 194772 case except jenis and title, so the two entries
            // differ only in what the target is asked to list.
            case "357632": // PRODUK PROMO
                intent = new Intent(activity, PilihKategoriActivity.class);

                intent.putExtra("jenis", "PROMO");
                intent.putExtra("title", "Produk Promo");

                intent.putExtra("descnotujuan","Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");

                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "192091": // VOUCHER DATA
                // grupkategori "VOUCHERDATA" and jenis "VCR" differ, showing that the two extras
                // are set independently in the SubKategoriActivity cases.
                intent = new Intent(activity, SubKategoriActivity.class);

                intent.putExtra("grupkategori","VOUCHERDATA");
                intent.putExtra("jenis","VCR");
                intent.putExtra("title","Voucher Data");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "7");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");

                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "191514": // TELEPON
                // Like the 191512 case, this one sends empty end-user and quantity texts while
                // keeping the keys, unlike most PilihKategoriActivity entries.
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","TELPSMS");
                intent.putExtra("title","Telpon &amp; SMS");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","");
                intent.putExtra("textnoenduser","");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","");
                intent.putExtra("textqty","");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "456956": // PAKET DATA
                // Here grupkategori and jenis carry the same string, "PAKETDATA"; elsewhere they
                // differ, so neither should be derived from the other.
                intent = new Intent(activity, SubKategoriActivity.class);
                intent.putExtra("grupkategori","PAKETDATA");
                intent.putExtra("jenis","PAKETDATA");
                intent.putExtra("title","Paket Data");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "7");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");

                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "191519": // BPJS
                // IsiPulsaActivity entries use flowmenu "1"; this one also changes descnotujuan to
                // "ID Pelanggan:" and leaves the end-user and quantity texts empty.
                intent = new Intent(activity, IsiPulsaActivity.class);
                intent.putExtra("jenis","BPJS");
                intent.putExtra("title","BPJS");
                intent.putExtra("descnotujuan", "ID Pelanggan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","");
                intent.putExtra("textnoenduser","");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","");
                intent.putExtra("textqty","");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "336083": // TOKEN PLN
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","TOKENPLN");
                intent.putExtra("title","Token PLN");
                // descnotujuan is the one text that changes with the kind of identifier the case
                // asks for: "ID Token:" here, "Nomor Rekening:" for 336085, "ID PLN:" for 191515,
                // "ID PDAM:" for 191518, "ID GAME:" for 336103 and "Nomor VA:" for 274623.
                intent.putExtra("descnotujuan", "ID Token:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");

                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "336085": // TRANSFER BANK
                intent = new Intent(activity, PilihKategoriActivity.class);

                intent.putExtra("jenis","BANK");
                intent.putExtra("title","Transfer");
                intent.putExtra("descnotujuan", "Nomor Rekening:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "372701": // TSEL DATA
                // Start of six consecutive entries, codes 372701 to 372706, that share every extra
                // except jenis and title; adding another of this kind means copying one block and
                // changing those two strings.
                intent = new Intent(activity, PilihKategoriActivity.class);

                intent.putExtra("jenis","TSELDATA");
                intent.putExtra("title","Paket Data Telkomsel");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "429618": // BYU DATA
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","BYUDATA");
                intent.putExtra("title","Paket Data By.U");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "384288": // TERBAIK TELKOMSEL
                // The fourth SubKategoriActivity entry, with grupkategori "TELKOMSELOMNI" and
                // jenis "OMNI", and flowmenu "7" like the others that open this screen.
                intent = new Intent(activity, SubKategoriActivity.class);

                intent.putExtra("grupkategori","TELKOMSELOMNI");
                intent.putExtra("jenis","OMNI");
                intent.putExtra("title","Paket Terbaik Telkomsel");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "7");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");

                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "372702": // ISAT DATA
                intent = new Intent(activity, PilihKategoriActivity.class);

                intent.putExtra("jenis","ISATDATA");
                intent.putExtra("title","Paket Data Indosat");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "372703": // XL DATA
                intent = new Intent(activity, PilihKategoriActivity.class);

                intent.putExtra("jenis","XLDATA");
                intent.putExtra("title","Paket Data XL");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "372704": // AXIS DATA
                intent = new Intent(activity, PilihKategoriActivity.class);

                intent.putExtra("jenis","AXISDATA");
                intent.putExtra("title","Paket Data Axis");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "372705": // THREE DATA
                intent = new Intent(activity, PilihKategoriActivity.class);

                intent.putExtra("jenis","THREEDATA");
                intent.putExtra("title","Paket Data Three");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "372706": // SMART DATA
                intent = new Intent(activity, PilihKategoriActivity.class);

                intent.putExtra("jenis","SMARTDATA");
                intent.putExtra("title","Paket Data Smartfren");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "191515": // BAYAR TAGIHAN PLN PASCA BAYAR
                // PilihProdukActivity entries use flowmenu "2"; this one and the 191517 case leave
                // the end-user and quantity texts empty, while the later PilihProdukActivity
                // entries fill them.
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","PLNPASCA");
                intent.putExtra("title","Bayar Tagihan PLN Pasca");
                intent.putExtra("descnotujuan", "ID PLN:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","");
                intent.putExtra("textnoenduser","");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","");
                intent.putExtra("textqty","");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "191517": // INTERNET TELKOM
                // Same shape as the 191515 case, with descnotujuan "ID Pelanggan:" and jenis
                // "TELKOM".
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","TELKOM");
                intent.putExtra("title","Internet Telkom");
                intent.putExtra("descnotujuan", "ID Pelanggan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","");
                intent.putExtra("textnoenduser","");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","");
                intent.putExtra("textqty","");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "191518": // BAYAR TAGIHAN PDAM
                // Sent to PilihKategoriActivity with flowmenu "4" like the other category entries,
                // but with empty end-user and quantity texts and descnotujuan "ID PDAM:".
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","PDAM");
                intent.putExtra("title","Bayar Tagihan PDAM");
                intent.putExtra("descnotujuan", "ID PDAM:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","");
                intent.putExtra("textnoenduser","");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","");
                intent.putExtra("textqty","");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            //DANA,GOPAY,SHOPEEPAY,OVO,E WALLET,LINK AJA
            case "191522": //GO-JEK
                // This entry and the 191523 one leave the end-user and quantity texts empty, while
                // the four wallet entries that follow (457060, 457062, 457063, 457061) fill them.
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","GOJEK");
                intent.putExtra("title","Go-Jek");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","");
                intent.putExtra("textnoenduser","");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","");
                intent.putExtra("textqty","");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "191523": //GRAB
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","GRAB");
                intent.putExtra("title","Grab");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","");
                intent.putExtra("textnoenduser","");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","");
                intent.putExtra("textqty","");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "457060": //DANA
                // The four wallet entries differ only in jenis and title; note that the code
                // values are not in numeric order in the switch, which has no effect because
                // matching is by string equality.
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","DANA");
                intent.putExtra("title","Dana");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "457062": //OVO
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","OVO");
                intent.putExtra("title","Ovo");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "457063": //LINK AJA
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","LINK");
                intent.putExtra("title","Link Aja");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "457061": //SHOPEE
                intent = new Intent(activity, PilihKategoriActivity.class);
                // jenis "SPY" is a short form rather than the word used in the title, so the jenis
                // string here cannot be derived from the title.
                intent.putExtra("jenis","SPY");
                intent.putExtra("title","Shopee");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "250138": //VOUCHER TV
                intent = new Intent(activity, PilihKategoriActivity.class);
                // Category entry with descnotujuan "ID Pelanggan:", one of the few product entries
                // that does not use "Nomor Tujuan:".
                intent.putExtra("jenis","VTV");
                intent.putExtra("title","Voucher TV");

                intent.putExtra("descnotujuan", "ID Pelanggan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "276366": //AKTIVASI VOUCHER
                intent = new Intent(activity, PilihKategoriActivity.class);
                // jenis "Voucher" is written in mixed case, unlike the upper-case jenis strings
                // elsewhere; the value is passed exactly as written.
                intent.putExtra("jenis","Voucher");
                intent.putExtra("title","Aktivasi Voucher");

                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;
            case "215923": //KARTU PASCA
                // PilihProdukActivity entry with flowmenu "2" and filled buyer-phone and quantity
                // texts, the same shape as the later deposit, credit and toll-card entries.
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","BULANAN");
                intent.putExtra("title","Kartu Pasca");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "304168": //TERBAIK XL / AXIS
                // First of four IsiPulsaActivity entries, codes 304168, 304166, 304165 and 392419,
                // that differ only in jenis and title and all use flowmenu "1".
                intent = new Intent(activity, IsiPulsaActivity.class);

                intent.putExtra("jenis","TERBAIKXL");
                intent.putExtra("title","Paket Data XL / Axis");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "304166": //TERBAIK INDOSAT
                intent = new Intent(activity, IsiPulsaActivity.class);

                // The title "Paket Data Indosat" is also used by the 372702 case, which opens
                // PilihKategoriActivity instead; the two entries share a title but differ in
                // target class, jenis and flowmenu.
                intent.putExtra("jenis","TERBAIKISAT");
                intent.putExtra("title","Paket Data Indosat");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "304165": //TERBAIK TELKOMSEL
                intent = new Intent(activity, IsiPulsaActivity.class);

                intent.putExtra("jenis","TERBAIKTSEL");
                intent.putExtra("title","Paket Data Telkomsel");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "392419": //TERBAIK THREE
                intent = new Intent(activity, IsiPulsaActivity.class);

                intent.putExtra("jenis","TRITERBAIK");
                intent.putExtra("title","Paket Data Three");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "1");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "191524": // CEK SALDO
                // From here the account and history entries send only title and jenis, with no
                // flowmenu or modejadwal, so the schedule mode chosen at construction never
                // reaches these screens.
                intent = new Intent(activity, CekSaldoActivity.class);
                intent.putExtra("title","Info Akun");
                intent.putExtra("jenis","");
                break;

            case "191539": // DAFTAR HARGA
                intent = new Intent(activity, PriceListActivity.class);
                intent.putExtra("title","Daftar Harga");
                intent.putExtra("jenis","");
                break;

            case "191534": // LIST NOMOR PENGIRIM
                // ListPengirim is the only target here whose class name does not end in Activity;
                // it is started the same way as the others.
                intent = new Intent(activity, ListPengirim.class);
                intent.putExtra("title","List Nomor");
                intent.putExtra("jenis","");
                break;

            case "191527": // TRANSFER SALDO
                // Codes 191527 and 366843 both open TransferSaldoActivity and differ only in
                // title, "Transfer Saldo" here and an empty string there; sidemenu16809 opens the
                // same screen again with this title.
                intent = new Intent(activity, TransferSaldoActivity.class);
                intent.putExtra("title","Transfer Saldo");
                intent.putExtra("jenis","");
                break;

            case "366841": // DAFTARKAN AGEN
                // Codes 366841 and 191528 both open DaftarkanAgenActivity, with an empty title
                // here and "Daftarkan Agen" in the other; sidemenu16810 matches the latter.
                intent = new Intent(activity, DaftarkanAgenActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","");
                break;

            case "366842": // LIST DOWNLINE
                // Codes 366842 and 191531 both open ListDownlineActivity, differing only in
                // whether a title is sent.
                intent = new Intent(activity, ListDownlineActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","");
                break;

            case "366843": // TRANSFER SALDO
                intent = new Intent(activity, TransferSaldoActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","");
                break;

            case "191528": // DAFTARKAN AGEN
                intent = new Intent(activity, DaftarkanAgenActivity.class);
                intent.putExtra("title","Daftarkan Agen");
                intent.putExtra("jenis","");
                break;

            case "191526": // TIKET DAN DEPOSIT
                intent = new Intent(activity, TiketDepositActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","");
                break;

            case "191530": // STRUK
                intent = new Intent(activity, StrukActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","");
                break;

            case "191536": // HISTORY TRANSFER SALDO
                // Four codes open HistoryMutasiActivity and are told apart only by jenis:
                // "transfersaldo", "tambahsaldo", "tukarkomisi", or empty for the 456943 entry.
                intent = new Intent(activity, HistoryMutasiActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","transfersaldo");
                break;

            case "191542": // HISTORY PENAMBAHAN SALDO
                intent = new Intent(activity, HistoryMutasiActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","tambahsaldo");
                break;

            case "367725": // HISTORY TUKAR KOMISI
                intent = new Intent(activity, HistoryMutasiActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","tukarkomisi");
                break;

            case "456943": // HISTORY MUTASI
                intent = new Intent(activity, HistoryMutasiActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","");
                break;

            case "191541": // HISTORY TRANSAKSI
                intent = new Intent(activity, HistoryTrxActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","");
                break;

            case "191531": // LIST DOWNLINE
                intent = new Intent(activity, ListDownlineActivity.class);
                intent.putExtra("title","List Downline");
                intent.putExtra("jenis","");
                break;

            case "191535": // TRANSAKSI DOWNLINE
                intent = new Intent(activity, TransaksiDownlineActivity.class);
                intent.putExtra("title","Transaksi Downline");
                intent.putExtra("jenis","");
                break;

            case "367826": // CUSTOMER SERVICE
                // Code 367826 and sidemenu16808 both open CsoActivity; the side-menu entry sends
                // the title "Customer Service", this one an empty title.
                intent = new Intent(activity, CsoActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","");
                break;

            case "354465": // Rekap Piutang
                intent = new Intent(activity, RekapPiutangActivity.class);
                intent.putExtra("title","");
                intent.putExtra("jenis","");
                break;

            case "191532": // PENGATURAN
                // These three locals are declared in this case but are in scope for the whole
                // switch body, which is one block; the sidemenu16812 case assigns them without
                // declaring them, so removing or moving this case would stop that later case from
                // compiling.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                // App lock defaults to off when the preference has never been written, so a fresh
                // install reaches settings without a prompt.
                boolean gunakanAppLock = sp.getBoolean("gunakanapplock", false);
                String passwordFromSharedPreferences = sp.getString("setpassword", null);

                // The prompt appears only when lock is on and a non-empty password is stored; for
                // example lock on with no "setpassword" entry, or with "", skips the prompt and
                // opens settings directly.
                if (gunakanAppLock && passwordFromSharedPreferences != null && !passwordFromSharedPreferences.isEmpty()) {
                    showPasswordDialog();

                    // Returning here skips the startActivity call at the end; from this point the
                    // dialog alone decides whether settings open, and open has no way to learn the
                    // outcome.
                    return;
                } else {
                    // Settings open with no extras on this path, matching what the password dialog
                    // starts after a correct entry.
                    intent = new Intent(activity, SettingsActivity.class);
                }
                break;

            case "456944": // DEPOSIT INDOMART
                // Codes 456944 and 226640 both send jenis "ALFA" with the same flowmenu and
                // prompts, differing only in title; any screen that branches on jenis sees them as
                // the same product group.
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","ALFA");
                intent.putExtra("title","Deposit melalui Indomart");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "456945": // SCAN
                // Opens WebViewActivity with a fixed target string and modekhusus "1", the same
                // pair of keys the sidemenu29741 entry uses; no title or jenis is sent.
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("target", "https://scan");
                intent.putExtra("modekhusus", "1");
                break;

            case "226640": // DEPOSIT ALFAMART
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","ALFA");
                intent.putExtra("title","Deposit melalui Alfamart");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");

                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");

                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");

                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "209889": // ANGSURAN KREDIT
                // Start of a run of PilihProdukActivity entries, codes 209889, 209890, 248811,
                // 372868, 372869, 372870 and 193433, all with flowmenu "2" and filled buyer-phone
                // and quantity texts, differing in jenis, title and, for 193433, descnotujuan.
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","CICILAN");
                intent.putExtra("title","Angsuran Kredit");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "209890": // i-SAKU
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","ISAKU");
                intent.putExtra("title","i-Saku");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "248811": // BUKALAPAK
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","BLK");
                intent.putExtra("title","Bukalapak");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "372868": // E-TOL MANDIRI
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","EMANDIRI");
                intent.putExtra("title","ETol Mandiri");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "372869": // E-TOL BRI
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","EBRI");
                intent.putExtra("title","ETol BRI");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "372870": // E-TOL BNI
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","EBNI");
                intent.putExtra("title","ETol BNI");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "269685": // PERDANA
                // As with the 194765 case, the title is stored as surrogate-pair escapes and must
                // keep each pair intact when edited.
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","PERDANA");
                intent.putExtra("title","\ud835\ude46\ud835\ude6a\ud835\ude64\ud835\ude69\ud835\ude56 \ud835\ude4b\ud835\ude5a\ud835\ude67\ud835\ude59\ud835\ude56\ud835\ude63\ud835\ude56");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "269687": // PRODUK LAINNYA
                intent = new Intent(activity, PilihKategoriActivity.class);
                // jenis "MENU" is the generic category value for the catch-all entry; it goes to
                // PilihKategoriActivity with flowmenu "4" like the other category entries.
                intent.putExtra("jenis","MENU");
                intent.putExtra("title","Produk Lainnya");
                intent.putExtra("descnotujuan", "Nomor Tujuan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "193433": // TV PASCA
                intent = new Intent(activity, PilihProdukActivity.class);
                intent.putExtra("jenis","TV");
                intent.putExtra("title","TV Pasca");
                intent.putExtra("descnotujuan", "ID Pelanggan:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "2");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "336103": // GAME
                // Category entry whose descnotujuan is "ID GAME:", so the prompt text passed
                // differs from the phone-number wording used by most entries.
                intent = new Intent(activity, PilihKategoriActivity.class);
                intent.putExtra("jenis","GAME");
                intent.putExtra("title","Game");
                intent.putExtra("descnotujuan", "ID GAME:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "274623": // Virtual Account
                intent = new Intent(activity, PilihKategoriActivity.class);
                // jenis "WALLET" is paired with descnotujuan "Nomor VA:" in this entry; the wallet
                // entries above use their own jenis values instead.
                intent.putExtra("jenis","WALLET");
                intent.putExtra("title","Virtual Account");
                intent.putExtra("descnotujuan", "Nomor VA:");
                intent.putExtra("styleinput", "0");
                intent.putExtra("titlenoenduser","Nomor HP Pembeli");
                intent.putExtra("textnoenduser","Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
                intent.putExtra("styleinputenduser", "0");
                intent.putExtra("titleqty","Tentukan Jumlah");
                intent.putExtra("textqty","Silakan tentukan jumlah/nominal");
                intent.putExtra("styleinputqty", "0");
                intent.putExtra("flowmenu", "4");
                intent.putExtra("subkategori","0");
                intent.putExtra("tujuan","");
                intent.putExtra("modejadwal", scheduleMode);
                break;

            case "sidemenu16808":
                // The side-menu codes are non-numeric strings handled by the same switch, so one
                // open call serves both the main grid codes and the side menu; each must stay
                // unique across both sets.
                intent = new Intent(activity, CsoActivity.class);
                intent.putExtra("title","Customer Service");
                intent.putExtra("jenis","");
                break;

            case "sidemenu16810":
                intent = new Intent(activity, DaftarkanAgenActivity.class);
                intent.putExtra("title","Daftarkan Agen");
                intent.putExtra("jenis","");
                break;

            case "sidemenu16809":
                intent = new Intent(activity, TransferSaldoActivity.class);
                intent.putExtra("title","Transfer Saldo");
                intent.putExtra("jenis","");
                break;

            case "sidemenu16811":
                intent = new Intent(activity, ListPengirim.class);
                intent.putExtra("title","Pengirim Terdaftar");
                intent.putExtra("jenis","");
                break;

            case "sidemenu16812": // PENGATURAN
                // Reuses the variables declared in the 191532 case and repeats its check exactly,
                // so both settings codes behave the same; a change to the lock condition has to be
                // made in both places.
                sp = PreferenceManager.getDefaultSharedPreferences(activity);
                gunakanAppLock = sp.getBoolean("gunakanapplock", false);
                passwordFromSharedPreferences = sp.getString("setpassword", null);

                if (gunakanAppLock && passwordFromSharedPreferences != null && !passwordFromSharedPreferences.isEmpty()) {
                    showPasswordDialog();

                    return;
                } else {
                    intent = new Intent(activity, SettingsActivity.class);
                }
                break;

            case "sidemenu16813":
                // This second settings screen opens without the app-lock check and without extras,
                // whatever the lock preference holds.
                intent = new Intent(activity, Settings2Activity.class);
                break;

            case "sidemenu16816":
                // An implicit VIEW intent with an https URI, resolved by the system to whatever
                // app handles web links; if no such app is installed, startActivity throws
                // ActivityNotFoundException, which nothing here catches.
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://portal.example"));
                break;

            case "sidemenu16814":
                // Sends logout true to MainActivity as a plain intent with no flags, unlike the
                // sidemenu16815 entry, which clears the task before starting MainActivity.
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra("logout", true);
                break;

            case "sidemenu29741":
                // Same shape as the 456945 entry: a fixed target string plus modekhusus "1" for
                // WebViewActivity.
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("target", "https://portal.example/privacypolicy.php");
                intent.putExtra("modekhusus", "1");
                break;

            case "sidemenu16815":
                // Builds the same restart intent as the cancel paths in showPasswordDialog,
                // clearing the task and passing keluar true; the three copies must stay in step.
                Intent menusplash = new Intent(activity, MainActivity.class);
                intent = Intent.makeRestartActivityTask(menusplash.getComponent());

                // Add flags to the intent to make cleaner
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("keluar", true);
                break;
            // Unknown codes return silently, so a missing case shows up only as a tap that does
            // nothing and leaves no log or error.
            default:
                return;
        }

        // Reached only from cases that assigned intent; the target starts on top of the current
        // activity, which stays in the back stack unless the intent's own flags clear it.
        activity.startActivity(intent);
    }

}
