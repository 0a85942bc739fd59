/*
 * Shows a member's scheduled transactions, fetched from a server a page at a time, and lets the
 * user create, edit or act on them. Member info from UserViewModel triggers the first loadData,
 * which runs ScheduleListTask behind a progress dialog and feeds handleListResponse and then
 * onListLoaded, which fill dataRow. showForm copies a row or the intent extras into fields such as
 * mode, repeat, selectedDate and selectedTime, which the form's controls update and
 * ScheduleSubmitTask reads when it builds its request, so submitting depends on showForm having
 * run first. Row menu actions go through ScheduleActionTask, and each kind of response is
 * decrypted and branched the same way.
 */
package com.quasarix.otoreport;

import app.home.MenuNavigator;
import app.home.OnListLoadedListener;
import app.home.ScheduleListAdapter;
import app.home.UserViewModel;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.CryptoHelper;
import com.quasarix.otoreport.library.GlobalVariables;
import com.quasarix.otoreport.library.MemberInfo;
import com.quasarix.otoreport.library.MenuShortcut;
import com.quasarix.otoreport.library.ServerRequest;
import com.quasarix.otoreport.library.TaskRunner;
import com.quasarix.otoreport.library.TokenMatcher;
import com.quasarix.otoreport.library.setting;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zendesk.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JadwalTrxActivity extends AppCompatActivity implements OnListLoadedListener, AdapterView.OnItemSelectedListener {

    /**
     * Static, so it is shared by every instance of this activity; ScheduleSubmitTask and
     * ScheduleActionTask each store the JSON returned by their post here as well as returning it.
     */
    public static JSONObject lastServerResponse;
    MenuNavigator menuNav;
    private ArrayList<MenuShortcut> menuItems;
    private JSONArray infoHarga;
    ListView listView;
    ScheduleListAdapter adapter;
    GlobalVariables g;
    setting config;
    /**
     * Raw list of HashMap<String, String> rows, one per schedule, with the keys filled in
     * onListLoaded; when more data exists, a final placeholder row whose iddata is "showmore" is
     * appended. The same list object is wrapped by adapter, so it is mutated in place and followed
     * by notifyDataSetChanged.
     */
    ArrayList dataRow;
    private AlertDialog dialogForm;
    /**
     * These three hold the filter values of the last list request; ScheduleListTask copies them
     * from its params and finishListLoad passes them back into onListLoaded, where the row tap
     * handler reuses them for the next page.
     */
    String clientKey;
    String clientId;
    String clientName;
    private UserViewModel viewModel;
    private BroadcastReceiver alertReceiver;
    /**
     * Read once in onCreate from the default preferences key "pesanalertaktif", defaulting to
     * true; when false, the broadcast receiver ignores alert broadcasts entirely.
     */
    boolean isAlert;
    ArrayAdapter weekAdapter;
    ArrayAdapter dateAdapter;
    SimpleDateFormat formatDate;
    SimpleDateFormat formatTime;
    SimpleDateFormat formatFull;
    private TabAdapter adapterTab;
    /**
     * Set by showForm to a listener bound to that form's date field; showDatePicker passes it to
     * the picker, so the date picker only works after a form has been built.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;
    private BottomSheetBehavior pgBts;
    /**
     * total is taken from the list response key "0110" and is used both as the offset of the next
     * page and in the "20 or less" first-page test; loaded records the offset last requested
     * through the show-more row.
     */
    int total = 0;
    int loaded = 0;
    String stringCari = "";
    String originActivity = "";
    MemberInfo sessionLogin = new MemberInfo();
    /**
     * Guards the first load so later member info emissions only refresh the shortcuts and do not
     * reload the list.
     */
    boolean isSearched = false;
    /**
     * Set to this activity in onCreate; finishListLoad calls through it, so it must be set before
     * any list response can arrive.
     */
    public OnListLoadedListener resultCallback = null;
    private ArrayList<String> tittleTab = new ArrayList<>();
    /**
     * mode "1" means a one-time schedule and "2" a repeating one; repeat "1", "2" and "3"
     * correspond to tab positions 0, 1 and 2 of the repeat tabs.
     */
    private String mode = "1";
    private String selectedDate = "";
    private String repeat = "2";
    private String selectedTime = "";
    /**
     * day is a weekday index from 1 to 7 (spinner position plus one), and weekByMonth is a day of
     * month from 1 to 28 taken from the date spinner.
     */
    private String day = "";
    private String weekByMonth = "";
    /**
     * "B" when the form creates a new schedule and "E" when it edits one; sent unencrypted under
     * "j101" by ScheduleSubmitTask.
     */
    private String formMode = "";
    /**
     * Id of the schedule being edited or acted on; showForm and the row menu actions set it, and
     * ScheduleSubmitTask sends it encrypted under "k001", empty for a new schedule.
     */
    private String codeSchedule = "";
    private String namaproduk = "";
    private String namaprovider = "";
    /**
     * Created with the instance's creation time and only changed by onDateSet, so it is not the
     * live clock; it seeds the date picker and the form's default date and time.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * True only while the bottom sheet is fully expanded, as set by the sheet callback in
     * onCreate; back presses and content touches use it to collapse the sheet first.
     */
    boolean isBottomSheetVisible = false;
    /**
     * Pipe-separated list of menu ids from the member record; empty until onMemberInfoChanged
     * receives a member with an id.
     */
    private String menuEnabled = "";
    private String kodeProduk = "";
    private String tujuan = "";
    private String enduser = "";
    private String qty = "";
    private String descnotujuan = "";
    private String textnoenduser = "";
    private String textqty = "";
    /**
     * The parsed "output" extra, whose "0101" array is searched in onCreate for the product named
     * by the "id" extra.
     */
    private JSONObject jdataNew = null;

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String escapeSql(String value) {
        // For example, it's becomes it''s, which the user table update then wraps in single
        // quotes.
        return value.replace("'", "''");
    }

    /**
     * Closes the prompt and reopens MainActivity with the "logout" extra set to true;
     * logoutFromList and logoutFromSubmit do the same for their own responses.
     */
    private void logoutFromAction(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
    }

    /**
     * The progress dialog passed in is dismissed first so it does not stay behind the logout
     * prompt, whose single button runs logoutFromAction.
     */
    private void showActionLogout(AlertDialog dialog, String title, String message) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(2131886585, (di, which) -> logoutFromAction(di, which)).show();
    }

    /**
     * Shows a server or decrypt message under a fixed title with an OK button that only closes the
     * dialog; nothing is reloaded.
     */
    private void showActionFailure(AlertDialog dialog, String message) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(2131886239).setMessage(message)
                .setPositiveButton("OK", (di, which) -> di.cancel()).show();
    }

    /**
     * Branch order decides the outcome: a response holding "0001" and "saldo" is a normal result,
     * then "0101", "0102" and "0103" together mean a store update prompt, then "0001" with "0101"
     * and "0102" means logout when "0001" is "04" or a failure otherwise, and anything else,
     * including a null object, is a failure. Each branch dismisses the progress dialog through the
     * show method it posts.
     */
    private void handleActionResponse(AlertDialog dialog, String command, JSONObject object) {
        try {
            CryptoHelper crypto = new CryptoHelper();
            if (object != null && !object.isNull("0001") && !object.isNull("saldo")) {
                String status = object.getString("0001");
                // Before looking at the status, the local user row is refreshed with level, saldo,
                // komisi, poin, nama and flashnews from the response, each escaped and quoted; a
                // missing key throws JSONException, which skips the dialogs below and reaches the
                // outer catch.
                viewModel.updateTable("user",
                        "level='" + escapeSql(object.getString("level")) + "', saldo='"
                        + escapeSql(object.getString("saldo")) + "', komisi='"
                        + escapeSql(object.getString("komisi")) + "', poin='" + escapeSql(object.getString("poin"))
                        + "', nama='" + escapeSql(object.getString("nama")) + "', flashnews='"
                        + escapeSql(object.getString("flashnews")) + "'", "1");
                if (status.equals("00")) {
                    try {
                        // Message comes from "0101" and title from "1001", both decrypted; any
                        // failure is printed and no result dialog is shown.
                        String message = new String(crypto.decrypt(object.getString("0101"), ""));
                        String title = new String(crypto.decrypt(object.getString("1001"), ""));
                        // UI work is posted with runOnUiThread so the dialog is built on the main
                        // thread whichever thread delivers the task result; the command is carried
                        // along so a delete can also close the form.
                        runOnUiThread(() -> showActionResult(dialog, title, message, command));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status.equals("01")) {
                    try {
                        // When the server gives no "0101" text, a fixed string resource is shown
                        // instead.
                        String message = !object.isNull("0101")
                                ? new String(crypto.decrypt(object.getString("0101"), ""))
                                : getApplicationContext().getString(2131886570);
                        runOnUiThread(() -> showActionError(dialog, message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (object != null && !object.isNull("0101") && !object.isNull("0102") && !object.isNull("0103")) {
                String title = new String(crypto.decrypt(object.getString("0101"), ""));
                String message = new String(crypto.decrypt(object.getString("0102"), ""));
                String button = new String(crypto.decrypt(object.getString("0103"), ""));
                runOnUiThread(() -> showActionStoreUpdate(dialog, title, message, button));
            } else if (object != null && !object.isNull("0001") && !object.isNull("0101") && !object.isNull("0102")) {
                // Status "04" sends the user to logout; any other status with these fields only
                // shows the decrypted "0102" message.
                if (object.getString("0001").equals("04")) {
                    String title = new String(crypto.decrypt(object.getString("0101"), ""));
                    String message = new String(crypto.decrypt(object.getString("0102"), ""));
                    runOnUiThread(() -> showActionLogout(dialog, title, message));
                } else {
                    String message = new String(crypto.decrypt(object.getString("0102"), ""));
                    runOnUiThread(() -> showActionFailure(dialog, message));
                }
            } else {
                // Last resort for any other shape, including a null response: the decrypted "0101"
                // text if present, else the fixed string resource.
                String message = object != null && !object.isNull("0101")
                        ? new String(crypto.decrypt(object.getString("0101"), ""))
                        : getApplicationContext().getString(2131886570);
                runOnUiThread(() -> showActionFailure(dialog, message));
            }
        } catch (Exception e) {
            // A JSON or decrypt error anywhere above is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Marks the main screen for refresh through the global object before opening it, the same way
     * onBackPressed does when the user came from main.
     */
    private void onNavigationClick(View view) {
        g.setRefreshMain(Boolean.TRUE);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Runs on each member info emission. Only a member with a non-empty id is applied: it becomes
     * sessionLogin, which the request tasks read for ids and keys, and its menu list updates the
     * shortcuts.
     */
    private void onMemberInfoChanged(Intent intent, MemberInfo member) {
        this.sessionLogin = member;
        if (!member.getMemberId().isEmpty()) {
            menuEnabled = member.getMenuEnabled();
            // The shortcuts were filtered at creation, before the member arrived, so the
            // member's list is applied here.
            for (MenuShortcut shortcut : menuItems) {
                // For menuEnabled 191512|456956 and shortcut 191512, the call receives
                // "|191512|456956|" and "|191512|"; wrapping both sides in pipes makes the search
                // look for a whole pipe-bounded id, and a match hides the shortcut.
                shortcut.getView().setVisibility(TokenMatcher.containsToken("|" + menuEnabled + "|",
                        "|" + shortcut.getMenuId() + "|") ? View.GONE : View.VISIBLE);
            }
            // The first load is deferred until now because the list request needs sessionLogin's
            // member id, which is empty before the member arrives.
            if (!isSearched) {
                isSearched = true;
                if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                    searchDestination(intent.getStringExtra("query"));
                } else {
                    // Offset "0" with three empty filters requests the first unfiltered page.
                    loadData("0", "", "", "");
                }
            }
        }
    }

    /**
     * Maps a tab tap to a repeat frequency and its settings layout: position 0 gives repeat "1"
     * and the first layout, 1 gives "2" and the second, 2 gives "3" and the third. The highlight
     * moves for any position, but a position outside 0 to 2 returns without touching repeat or the
     * layouts.
     */
    private void onTabSelected(LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird,
            int position, String title, View view) {
        adapterTab.setSelectedPosition(position);
        adapterTab.notifyDataSetChanged();
        if (position == 0) {
            repeat = "1";
            layoutFirst.setVisibility(View.VISIBLE);
            layoutSecond.setVisibility(View.GONE);
        } else {
            // Positions 0 and 1 fall through to the shared line that hides the third layout;
            // position 2 shows it and returns early so that line cannot hide it again.
            if (position != 1) {
                if (position == 2) {
                    repeat = "3";
                    layoutFirst.setVisibility(View.GONE);
                    layoutSecond.setVisibility(View.GONE);
                    layoutThird.setVisibility(View.VISIBLE);
                }
                return;
            }
            repeat = "2";
            layoutFirst.setVisibility(View.GONE);
            layoutSecond.setVisibility(View.VISIBLE);
        }
        layoutThird.setVisibility(View.GONE);
    }

    /**
     * Stores the picked day in calendar so the next picker opens on it, and formats it with the
     * same "d MMM yyyy" US pattern as formatDate so selectedDate has one text shape whether
     * defaulted or picked.
     */
    private void onDateSet(EditText txTgl, DatePicker picker, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // DatePicker months are zero-based like Calendar.MONTH, so month is stored without
        // adjustment; the assignment sets selectedDate and the field text in one step.
        txTgl.setText(selectedDate = new SimpleDateFormat("d MMM yyyy", Locale.US)
                .format(calendar.getTimeInMillis()));
    }

    /**
     * Opens on the date held in calendar; it needs dateSetListener, which only exists after
     * showForm.
     */
    private void showDatePicker(View view) {
        DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is now minus one second, so today stays selectable while earlier days are
        // blocked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
        // The keyboard is hidden after showing the picker because the tapped EditText would
        // otherwise bring it up behind the dialog.
        dialog.show();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Opens a 12-hour time picker seeded from the field's "H:mm" text; text without a colon or
     * with non-numeric parts throws from parseInt or the array access.
     */
    private void pickTimeJam(EditText txJam, View view) {
        String[] parts = txJam.getText().toString().split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);
        // The result is written unpadded, so 9:05 becomes "9:5"; it also overwrites selectedTime,
        // which all four time fields share, so the last time picked in any of them is the one
        // submitted.
        new TimePickerDialog(this, (picker, h, m) -> txJam.setText(selectedTime = h + ":" + m), hour, minute, false)
                .show();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Same as pickTimeJam but for the second time field; it still writes the shared selectedTime.
     */
    private void pickTimeJamAkhir(EditText txJamAkhir, View view) {
        String[] parts = txJamAkhir.getText().toString().split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);
        new TimePickerDialog(this, (picker, h, m) -> txJamAkhir.setText(selectedTime = h + ":" + m), hour, minute,
                false).show();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Same as pickTimeJam for the third time field, also writing selectedTime.
     */
    private void pickTimeJamUlangi(EditText txJamUlangi, View view) {
        String[] parts = txJamUlangi.getText().toString().split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);
        new TimePickerDialog(this, (picker, h, m) -> txJamUlangi.setText(selectedTime = h + ":" + m), hour, minute,
                false).show();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Same as pickTimeJam for the fourth time field, also writing selectedTime.
     */
    private void pickTimeJamAlternatif(EditText txJamAlternatif, View view) {
        String[] parts = txJamAlternatif.getText().toString().split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);
        new TimePickerDialog(this, (picker, h, m) -> txJamAlternatif.setText(selectedTime = h + ":" + m), hour,
                minute, false).show();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    /**
     * Submits only when a mode is set, there is either an edited id or a product code, and the
     * chosen mode has its data: mode "1" needs a date and a time, mode "2" a repeat and a time.
     * For example mode "2", repeat "3", time "15:03" and product code set passes; mode "1" with an
     * empty date shows the toast instead.
     */
    private void onSaveConfirmed(String idData, DialogInterface dialog, int which) {
        if (!mode.equals("") && (!idData.equals("") || !kodeProduk.equals(""))
                && (mode.equals("1") && !selectedDate.equals("") && !selectedTime.equals("")
                || mode.equals("2") && !repeat.equals("") && !selectedTime.equals(""))) {
            submitSchedule();
        } else {
            Toast.makeText(getApplicationContext(), getApplicationContext().getString(2131886695), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Asks for confirmation before validation; the negative button only closes the prompt and
     * keeps the form open.
     */
    private void confirmSave(String idData, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131886372);
        builder.setMessage(2131886115);
        builder.setPositiveButton(2131886821, (di, which) -> onSaveConfirmed(idData, di, which));
        builder.setNegativeButton(2131886761, (di, which) -> di.cancel());
        builder.show();
    }

    /**
     * Dismisses the progress dialog and hands the response plus the filter values captured by
     * ScheduleListTask to onListLoaded through resultCallback.
     */
    private void finishListLoad(AlertDialog dialog, JSONObject object) {
        dialog.dismiss();
        resultCallback.onListLoaded(object, clientKey, clientId, clientName);
    }

    /**
     * Tries the store app's market link for this package first and falls back to the web store
     * page when no activity handles market links.
     */
    private void openStoreFromList(DialogInterface dialog, int which) {
        dialog.cancel();
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Replaces the progress dialog with a store update prompt whose button text comes from the
     * server.
     */
    private void showListStoreUpdate(AlertDialog dialog, String title, String message, String button) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(button, (di, which) -> openStoreFromList(di, which)).show();
    }

    private void logoutFromList(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
    }

    private void showListLogout(AlertDialog dialog, String title, String message) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(2131886585, (di, which) -> logoutFromList(di, which)).show();
    }

    /**
     * Used after a list failure: flags the main screen for refresh and returns to it rather than
     * leaving an empty list.
     */
    private void reloadMainFromList(DialogInterface dialog, int which) {
        dialog.cancel();
        g.setRefreshMain(Boolean.TRUE);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Title, message and button all come from fixed string resources, unlike the other prompts.
     */
    private void showListConnectionError(AlertDialog dialog) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(2131886227).setMessage(2131886570)
                .setPositiveButton(2131886343, (di, which) -> reloadMainFromList(di, which)).show();
    }

    /**
     * Unlike the submit and action handlers, any response holding "0001" and "saldo" counts as
     * success here regardless of the status value, and the non-logout failure in the third branch
     * shows the generic connection error rather than the server's text.
     */
    private void handleListResponse(AlertDialog dialog, JSONObject object) {
        CryptoHelper crypto = new CryptoHelper();
        try {
            if (object != null && !object.isNull("0001") && !object.isNull("saldo")) {
                viewModel.updateTable("user",
                        "level='" + escapeSql(object.getString("level")) + "', saldo='"
                        + escapeSql(object.getString("saldo")) + "', komisi='"
                        + escapeSql(object.getString("komisi")) + "', poin='" + escapeSql(object.getString("poin"))
                        + "', nama='" + escapeSql(object.getString("nama")) + "', flashnews='"
                        + escapeSql(object.getString("flashnews")) + "'", "1");
                // The user row is updated before the list is built so header values such as saldo
                // reflect the same response.
                runOnUiThread(() -> finishListLoad(dialog, object));
                return;
            }
            // Each remaining branch picks one runnable, and a single runOnUiThread call below
            // posts it.
            Runnable runnable;
            if (object != null && !object.isNull("0101") && !object.isNull("0102") && !object.isNull("0103")) {
                String title = new String(crypto.decrypt(object.getString("0101"), ""));
                String message = new String(crypto.decrypt(object.getString("0102"), ""));
                String button = new String(crypto.decrypt(object.getString("0103"), ""));
                runnable = () -> showListStoreUpdate(dialog, title, message, button);
            } else if (object != null && !object.isNull("0001") && !object.isNull("0101") && !object.isNull("0102")) {
                if (!object.getString("0001").equals("04")) {
                    runOnUiThread(() -> showListConnectionError(dialog));
                    return;
                }
                String title = new String(crypto.decrypt(object.getString("0101"), ""));
                String message = new String(crypto.decrypt(object.getString("0102"), ""));
                runnable = () -> showListLogout(dialog, title, message);
            } else {
                runnable = () -> showListConnectionError(dialog);
            }
            runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false so the touch is not consumed and still reaches the views under it.
     */
    private boolean onContentTouch(View view, MotionEvent event) {
        if (isBottomSheetVisible) {
            // Any touch on the content collapses an open bottom sheet and hides the keyboard.
            pgBts.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        return false;
    }

    /**
     * After a successful save the result prompt and the form are both closed, then the first page
     * is reloaded without filters.
     */
    private void onSubmitResultOk(DialogInterface dialog, int which) {
        dialog.cancel();
        dialogForm.dismiss();
        loadData("0", "", "", "");
    }

    /**
     * The progress dialog is dismissed first; OK then runs onSubmitResultOk.
     */
    private void showSubmitResult(AlertDialog dialog, String title, String message) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("OK", (di, which) -> onSubmitResultOk(di, which)).show();
    }

    /**
     * Error text from the server or the fallback string; OK closes only this prompt, leaving the
     * form open for correction.
     */
    private void showSubmitError(AlertDialog dialog, String message) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(2131886239).setMessage(message)
                .setPositiveButton("OK", (di, which) -> di.cancel()).show();
    }

    /**
     * Builds and shows a new schedule form dialog, replacing dialogForm and adapterTab each time.
     * Its arguments are copied into the fields ScheduleSubmitTask reads; an empty jenis means a
     * new schedule (formMode "B", mode "1", no codeSchedule), otherwise jenis becomes the mode and
     * idData the schedule code. Empty tanggal, tgl or hari fall back to values derived from
     * calendar.
     */
    private void showForm(String idData, String productCode, String providerName, String productName,
            String destination, String quantity, String endUser, String destinationDesc, String quantityTitle,
            String endUserTitle, String jenis, String frekuensi, String tanggal, String tgl, String hari) {
        String hariValue = hari;
        kodeProduk = productCode;
        tujuan = destination;
        qty = quantity;
        enduser = endUser;
        descnotujuan = destinationDesc;
        textqty = quantityTitle;
        textnoenduser = endUserTitle;
        if (jenis.equals("")) {
            formMode = "B";
            this.mode = "1";
            this.codeSchedule = "";
        } else {
            formMode = "E";
            this.mode = jenis;
            this.codeSchedule = idData;
        }
        dialogForm = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(2131493036, null);
        TextView lblProvider = view.findViewById(2131297169);
        TextView lblKode = view.findViewById(2131296897);
        TextView lblProduk = view.findViewById(2131296888);
        TextView lblTitle = view.findViewById(2131296261);
        TextView lblDescTujuan = view.findViewById(2131297448);
        TextView lblTujuan = view.findViewById(2131297123);
        TextView lblTitleQty = view.findViewById(2131297454);
        TextView lblQty = view.findViewById(2131296867);
        TextView lblTitleEndUser = view.findViewById(2131297431);
        TextView lblEndUser = view.findViewById(2131297124);
        View layoutQty = view.findViewById(2131297411);
        View layoutEndUser = view.findViewById(2131297407);
        lblDescTujuan.setText(descnotujuan);
        lblTujuan.setText(tujuan);
        // The quantity row is shown only for a quantity other than "" or "0"; the end-user row
        // only for a non-empty end user.
        if (!qty.equals("") && !qty.equals("0")) {
            layoutQty.setVisibility(View.VISIBLE);
            lblTitleQty.setText(textqty);
            lblQty.setText(qty);
        } else {
            layoutQty.setVisibility(View.GONE);
        }
        if (!enduser.equals("")) {
            layoutEndUser.setVisibility(View.VISIBLE);
            lblTitleEndUser.setText(textnoenduser);
            lblEndUser.setText(enduser);
        } else {
            layoutEndUser.setVisibility(View.GONE);
        }
        lblProvider.setText(providerName);
        lblKode.setText(kodeProduk);
        lblProduk.setText(productName);
        LinearLayout layoutOnce = view.findViewById(2131297296);
        LinearLayout layoutRepeat = view.findViewById(2131297288);
        LinearLayout layoutRepeatFirst = view.findViewById(2131296657);
        LinearLayout layoutRepeatSecond = view.findViewById(2131296658);
        LinearLayout layoutRepeatThird = view.findViewById(2131296656);
        RecyclerView tabView = view.findViewById(2131297239);
        // The tab adapter gets the shared title list and a click callback that closes over this
        // form's three repeat layouts, so tab taps only affect the current form.
        adapterTab = new TabAdapter(tittleTab, (position, title, v) -> onTabSelected(layoutRepeatFirst,
                layoutRepeatSecond, layoutRepeatThird, position, title, v));
        if (hari.equals("")) {
            // Weekday index 1..7 starting on Monday
            int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 2;
            // DAY_OF_WEEK runs from Sunday 1 to Saturday 7; subtracting 2 puts Monday at 0 and
            // Sunday at -1, which is moved to 6, then 1 is added. Sunday gives "7" and Wednesday
            // (4) gives "3".
            hariValue = String.valueOf((dayIndex == -1 ? 6 : dayIndex) + 1);
        }
        day = hariValue;
        Spinner spinnerHari = view.findViewById(2131297349);
        Spinner spinnerTanggal = view.findViewById(2131297350);
        spinnerHari.setAdapter(weekAdapter);
        // day must parse to 1..7 here, because the spinner index is day minus one over the seven
        // weekday entries.
        spinnerHari.setSelection(Integer.parseInt(day) - 1);
        spinnerHari.setOnItemSelectedListener(this);
        String tglValue = tgl;
        if (tgl.equals("")) {
            // Day of month is limited to 1..28
            int dateIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            // Days 29 to 31 give an index above 27 and fall back to "1"; day 15 gives index 14 and
            // "15".
            tglValue = String.valueOf((dateIndex > 27 ? 0 : dateIndex) + 1);
        }
        weekByMonth = tglValue;
        spinnerTanggal.setAdapter(dateAdapter);
        // weekByMonth must be 1..28 to index one of the 28 date spinner entries.
        spinnerTanggal.setSelection(Integer.parseInt(weekByMonth) - 1);
        spinnerTanggal.setOnItemSelectedListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabView.setLayoutManager(manager);
        tabView.setItemAnimator(new DefaultItemAnimator());
        tabView.setAdapter(adapterTab);
        RadioGroup group = view.findViewById(2131297232);
        RadioButton radioOnce = view.findViewById(2131297233);
        RadioButton radioRepeat = view.findViewById(2131297231);
        // A one-time schedule shows only the date and time section; selected position 100 lies
        // beyond the three tab titles, so no tab matches it.
        if (this.mode.equals("1")) {
            radioOnce.setChecked(true);
            radioRepeat.setChecked(false);
            layoutOnce.setVisibility(View.VISIBLE);
            layoutRepeat.setVisibility(View.GONE);
            adapterTab.setSelectedPosition(100);
            adapterTab.notifyDataSetChanged();
            layoutRepeatFirst.setVisibility(View.GONE);
            layoutRepeatSecond.setVisibility(View.GONE);
            layoutRepeatThird.setVisibility(View.GONE);
        } else {
            radioRepeat.setChecked(true);
            radioOnce.setChecked(false);
            layoutOnce.setVisibility(View.GONE);
            layoutRepeat.setVisibility(View.VISIBLE);
            // A repeating schedule with no stored frequency defaults to repeat "2" on tab 1 with
            // the second layout.
            if (frekuensi.equals("")) {
                this.repeat = "2";
                adapterTab.setSelectedPosition(1);
                layoutRepeatFirst.setVisibility(View.GONE);
                layoutRepeatSecond.setVisibility(View.VISIBLE);
                layoutRepeatThird.setVisibility(View.GONE);
            } else {
                this.repeat = frekuensi;
                // A stored frequency picks tab frequency minus one; for "3" that is tab 2 with the
                // third layout shown. Values outside 1 to 3 leave the layouts as they were.
                adapterTab.setSelectedPosition(Integer.parseInt(frekuensi) - 1);
                if (frekuensi.equals("1")) {
                    layoutRepeatFirst.setVisibility(View.VISIBLE);
                    layoutRepeatSecond.setVisibility(View.GONE);
                    layoutRepeatThird.setVisibility(View.GONE);
                }
                if (frekuensi.equals("2")) {
                    layoutRepeatFirst.setVisibility(View.GONE);
                    layoutRepeatSecond.setVisibility(View.VISIBLE);
                    layoutRepeatThird.setVisibility(View.GONE);
                }
                if (frekuensi.equals("3")) {
                    layoutRepeatFirst.setVisibility(View.GONE);
                    layoutRepeatSecond.setVisibility(View.GONE);
                    layoutRepeatThird.setVisibility(View.VISIBLE);
                }
            }
            adapterTab.notifyDataSetChanged();
        }
        // Toggling sets mode to "1" or "2". Switching to repeat sets repeat to "2", highlights
        // tab 1 and shows the second layout.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Switching back to one-time sets only mode; repeat keeps its last value, which
                // onSaveConfirmed ignores for mode "1".
                if (checkedId == 2131297233) {
                    mode = "1";
                    layoutOnce.setVisibility(View.VISIBLE);
                    layoutRepeat.setVisibility(View.GONE);
                    adapterTab.setSelectedPosition(100);
                    adapterTab.notifyDataSetChanged();
                    layoutRepeatFirst.setVisibility(View.GONE);
                    layoutRepeatSecond.setVisibility(View.GONE);
                } else {
                    mode = "2";
                    repeat = "2";
                    layoutOnce.setVisibility(View.GONE);
                    layoutRepeat.setVisibility(View.VISIBLE);
                    adapterTab.setSelectedPosition(1);
                    adapterTab.notifyDataSetChanged();
                    layoutRepeatFirst.setVisibility(View.GONE);
                    layoutRepeatSecond.setVisibility(View.VISIBLE);
                }
                layoutRepeatThird.setVisibility(View.GONE);
            }
        });
        EditText txTgl = view.findViewById(2131297413);
        EditText txJam = view.findViewById(2131296854);
        EditText txJamAkhir = view.findViewById(2131296856);
        EditText txJamUlangi = view.findViewById(2131296857);
        EditText txJamAlternatif = view.findViewById(2131296855);
        String timeValue;
        if (tanggal.equals("")) {
            // New schedules default to five minutes from now
            // calendar holds the moment this activity object was created, or the last picked date,
            // not the current clock. At 14:58 this gives that day and "15:03". At 23:57 the date
            // rolls over to the next day and the time is "00:02".
            selectedDate = formatDate.format(calendar.getTimeInMillis() + TimeUnit.MINUTES.toMillis(5L));
            timeValue = formatTime.format(calendar.getTimeInMillis() + TimeUnit.MINUTES.toMillis(5L));
        } else {
            Date date;
            try {
                // Stored schedule times use "yyyy-MM-dd HH:mm:ss"; text that does not match is
                // rethrown as a RuntimeException out of showForm.
                date = formatFull.parse(tanggal);
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            selectedDate = formatDate.format(date);
            timeValue = formatTime.format(date);
        }
        // The four time fields all start from this one value, matching the single selectedTime
        // they share.
        selectedTime = timeValue;
        txTgl.setText(selectedDate);
        txJam.setText(selectedTime);
        txJamAkhir.setText(selectedTime);
        txJamUlangi.setText(selectedTime);
        txJamAlternatif.setText(selectedTime);
        // Rebinding the listener here ties the date picker to this form's date field, replacing
        // any binding from an earlier form.
        dateSetListener = (picker, year, month, dayOfMonth) -> onDateSet(txTgl, picker, year, month, dayOfMonth);
        txTgl.setOnClickListener(v -> showDatePicker(v));
        txJam.setOnClickListener(v -> pickTimeJam(txJam, v));
        txJamAkhir.setOnClickListener(v -> pickTimeJamAkhir(txJamAkhir, v));
        txJamUlangi.setOnClickListener(v -> pickTimeJamUlangi(txJamUlangi, v));
        txJamAlternatif.setOnClickListener(v -> pickTimeJamAlternatif(txJamAlternatif, v));
        View btnCancel = view.findViewById(2131296403);
        View btnSimpan = view.findViewById(2131296431);
        int titleRes;
        // idData is empty for a new schedule and the row id for an edit, which picks the form
        // title.
        if (idData.equals("")) {
            titleRes = 2131886741;
        } else {
            titleRes = 2131886225;
        }
        lblTitle.setText(titleRes);
        btnCancel.setOnClickListener(v -> dialogForm.dismiss());
        // The save button carries idData into confirmSave, where it counts toward the
        // id-or-product rule.
        btnSimpan.setOnClickListener(v -> confirmSave(idData, v));
        dialogForm.setView(view);
        dialogForm.show();
    }

    private void openStoreFromSubmit(DialogInterface dialog, int which) {
        dialog.cancel();
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void showSubmitStoreUpdate(AlertDialog dialog, String title, String message, String button) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(button, (di, which) -> openStoreFromSubmit(di, which)).show();
    }

    /**
     * Shows a non-cancelable progress dialog and runs ScheduleListTask through TaskRunner; the
     * result is handed to handleListResponse, whose branches dismiss the dialog through the method
     * they post. params holds offset and the three filters in that order.
     */
    private void fetchPage(ArrayList params) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(2131493040);
        AlertDialog dialog = builder.create();
        runOnUiThread(() -> dialog.show());
        new TaskRunner().executeAsync(new ScheduleListTask(params),
                result -> handleListResponse(dialog, (JSONObject) result));
    }

    private void logoutFromSubmit(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
    }

    /**
     * Long press copies the text of one view in the pressed row to the clipboard and toasts it;
     * returning true consumes the press so the tap handler does not also run.
     */
    private boolean copyItemText(AdapterView parent, View view, int position, long id) {
        String text = ((TextView) view.findViewById(2131297195)).getText().toString();
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("dikopi", text));
        Toast.makeText(getApplicationContext(), text + " " + getApplicationContext().getString(2131886214),
                Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Submits the current form fields; ScheduleSubmitTask reads them when it runs, not when it is
     * created, so changes made before that point are included.
     */
    private void submitSchedule() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(2131493040);
        AlertDialog dialog = builder.create();
        runOnUiThread(() -> dialog.show());
        new TaskRunner().executeAsync(new ScheduleSubmitTask(),
                result -> handleSubmitResponse(dialog, (JSONObject) result));
    }

    private void showSubmitLogout(AlertDialog dialog, String title, String message) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(2131886585, (di, which) -> logoutFromSubmit(di, which)).show();
    }

    /**
     * Delete sends command "D" for the row's iddata, also storing it in codeSchedule.
     */
    private void onDeleteConfirmed(HashMap map, DialogInterface dialog, int which) {
        lakuPerintahAksi("D", codeSchedule = (String) map.get("iddata"));
    }

    /**
     * Runs a single-command request for one schedule behind a non-cancelable progress dialog; the
     * command is passed through to handleActionResponse so a delete can close the form.
     */
    private void lakuPerintahAksi(String command, String idData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(2131493040);
        AlertDialog dialog = builder.create();
        runOnUiThread(() -> dialog.show());
        new TaskRunner().executeAsync(new ScheduleActionTask(command, idData),
                result -> handleActionResponse(dialog, command, (JSONObject) result));
    }

    private void showSubmitFailure(AlertDialog dialog, String message) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(2131886239).setMessage(message)
                .setPositiveButton("OK", (di, which) -> di.cancel()).show();
    }

    /**
     * Handles the popup menu of one row: one item sends command "A", one copies the row's pesancp
     * text, one opens the edit form with the row's stored fields, one asks for confirmation and
     * then sends "D", and one sends "N". Every item, known or not, is reported as handled.
     */
    private boolean listenerMenuItem(ArrayList rows, int position, MenuItem item) {
        // rows is the dataRow list captured when the row was tapped, and position indexes that
        // list.
        HashMap map = (HashMap) rows.get(position);
        switch (item.getItemId()) {
            case 2131296335:
                lakuPerintahAksi("A", codeSchedule = (String) map.get("iddata"));
                return true;
            case 2131296516:
                {
                    String text = (String) map.get("pesancp");
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("dikopi", text));
                    Toast.makeText(getApplicationContext(), text + " " + getApplicationContext().getString(2131886215),
                            Toast.LENGTH_SHORT).show();
                    return true;
                }
            case 2131296595:
                // The edit form receives the row's own jenis, frekuensi, tanggal, tgl and hari, so
                // it opens on the stored schedule rather than on defaults.
                showForm((String) map.get("iddata"), (String) map.get("kodeproduk"), (String) map.get("namaprovider"),
                        (String) map.get("namaproduk"), (String) map.get("tujuan"), (String) map.get("qty"),
                        (String) map.get("enduser"), (String) map.get("descnotujuan"), (String) map.get("textqty"),
                        (String) map.get("textnoenduser"), (String) map.get("jenis"), (String) map.get("frekuensi"),
                        (String) map.get("tanggal"), (String) map.get("tgl"), (String) map.get("hari"));
                return true;
            case 2131296700:
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(2131886372);
                    builder.setMessage(2131886115);
                    builder.setPositiveButton(2131886821, (di, which) -> onDeleteConfirmed(map, di, which));
                    builder.setNegativeButton(2131886761, (di, which) -> di.cancel());
                    builder.show();
                    return true;
                }
            case 2131297127:
                lakuPerintahAksi("N", codeSchedule = (String) map.get("iddata"));
                return true;
            default:
                return true;
        }
    }

    /**
     * Same branching as handleActionResponse, but a successful result's OK also closes the form
     * and reloads the list, and errors leave the form open.
     */
    private void handleSubmitResponse(AlertDialog dialog, JSONObject object) {
        try {
            CryptoHelper crypto = new CryptoHelper();
            if (object != null && !object.isNull("0001") && !object.isNull("saldo")) {
                String status = object.getString("0001");
                // The user row is refreshed from the response before the status is examined, as in
                // the other handlers.
                viewModel.updateTable("user",
                        "level='" + escapeSql(object.getString("level")) + "', saldo='"
                        + escapeSql(object.getString("saldo")) + "', komisi='"
                        + escapeSql(object.getString("komisi")) + "', poin='" + escapeSql(object.getString("poin"))
                        + "', nama='" + escapeSql(object.getString("nama")) + "', flashnews='"
                        + escapeSql(object.getString("flashnews")) + "'", "1");
                if (status.equals("00")) {
                    try {
                        String message = new String(crypto.decrypt(object.getString("0101"), ""));
                        String title = new String(crypto.decrypt(object.getString("1001"), ""));
                        runOnUiThread(() -> showSubmitResult(dialog, title, message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status.equals("01")) {
                    try {
                        String message = !object.isNull("0101")
                                ? new String(crypto.decrypt(object.getString("0101"), ""))
                                : getApplicationContext().getString(2131886570);
                        runOnUiThread(() -> showSubmitError(dialog, message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (object != null && !object.isNull("0101") && !object.isNull("0102") && !object.isNull("0103")) {
                String title = new String(crypto.decrypt(object.getString("0101"), ""));
                String message = new String(crypto.decrypt(object.getString("0102"), ""));
                String button = new String(crypto.decrypt(object.getString("0103"), ""));
                runOnUiThread(() -> showSubmitStoreUpdate(dialog, title, message, button));
            } else if (object != null && !object.isNull("0001") && !object.isNull("0101") && !object.isNull("0102")) {
                if (object.getString("0001").equals("04")) {
                    String title = new String(crypto.decrypt(object.getString("0101"), ""));
                    String message = new String(crypto.decrypt(object.getString("0102"), ""));
                    runOnUiThread(() -> showSubmitLogout(dialog, title, message));
                } else {
                    String message = new String(crypto.decrypt(object.getString("0102"), ""));
                    runOnUiThread(() -> showSubmitFailure(dialog, message));
                }
            } else {
                String message = object != null && !object.isNull("0101")
                        ? new String(crypto.decrypt(object.getString("0101"), ""))
                        : getApplicationContext().getString(2131886570);
                runOnUiThread(() -> showSubmitFailure(dialog, message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap on the show-more row requests the next page with offset total and the same filters k,
     * ka and ken; a tap on any other row opens a popup menu whose entries depend on the row's
     * status.
     */
    private void listenerKliksub(String k, String ka, String ken, AdapterView parent, View view, int position,
            long id) {
        ArrayList rows = dataRow;
        String tag = ((TextView) view.findViewById(2131296785)).getText().toString();
        HashMap map = (HashMap) rows.get(position);
        if (tag.equals("showmore")) {
            // If a page answers with total 20 and count 45, the show-more tap requests offset
            // "20", removes the placeholder row since loaded (0) differs from 20, and sets loaded
            // to 20; the next response with total above 20 appends its rows to the same list.
            loadData(Integer.toString(total), k, ka, ken);
            // Removal is skipped when loaded already equals total, that is when this offset was
            // requested before.
            if (loaded != total) {
                dataRow.remove(position);
            }
            loaded = total;
            adapter.notifyDataSetChanged();
        } else {
            TextView btnOpsi = view.findViewById(2131297545);
            PopupMenu popupMenu = new PopupMenu(getApplicationContext(), btnOpsi);
            MenuInflater menuInflater;
            int menuRes;
            // Status "9", status "1" and any other status each inflate a different menu resource,
            // so the actions offered follow the schedule's status.
            if (((String) map.get("status")).equals("9")) {
                menuInflater = popupMenu.getMenuInflater();
                menuRes = 2131623953;
            } else if (((String) map.get("status")).equals("1")) {
                menuInflater = popupMenu.getMenuInflater();
                menuRes = 2131623954;
            } else {
                menuInflater = popupMenu.getMenuInflater();
                menuRes = 2131623952;
            }
            menuInflater.inflate(menuRes, popupMenu.getMenu());
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(item -> listenerMenuItem(rows, position, item));
        }
    }

    /**
     * An empty query does nothing; otherwise "tujuan=" plus the query goes in as the second list
     * parameter, which ScheduleListTask sends as clientKey and which later pages reuse.
     */
    private void searchDestination(String query) {
        if (!query.equals("")) {
            loadData("0", "tujuan=" + query, "", "");
        }
    }

    /**
     * A delete also closes the form if one was built; every command then reloads the first
     * unfiltered page.
     */
    private void onActionResultOk(String command, DialogInterface dialog, int which) {
        dialog.cancel();
        if (command.equals("D")) {
            if (dialogForm != null) {
                dialogForm.dismiss();
            }
        }
        loadData("0", "", "", "");
    }

    /**
     * The result prompt replaces the progress dialog and keeps the command for onActionResultOk.
     */
    private void showActionResult(AlertDialog dialog, String title, String message, String command) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("OK", (di, which) -> onActionResultOk(command, di, which)).show();
    }

    private void showActionError(AlertDialog dialog, String message) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(2131886239).setMessage(message)
                .setPositiveButton("OK", (di, which) -> di.cancel()).show();
    }

    /**
     * Same store fallback as openStoreFromList, reached from action responses.
     */
    private void openStoreFromAction(DialogInterface dialog, int which) {
        dialog.cancel();
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void showActionStoreUpdate(AlertDialog dialog, String title, String message, String button) {
        dialog.dismiss();
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(button, (di, which) -> openStoreFromAction(di, which)).show();
    }

    /**
     * Turns a list response into rows. A valid response sets total from "0110" and the count from
     * "1001", replaces the rows when total is 20 or less and otherwise appends, then adds a
     * show-more row when more data exists and rebinds the list's tap handlers. A parse error keeps
     * the rows added before it.
     */
    @Override
    public void onListLoaded(JSONObject jObj, String k, String ka, String ken) {
        int totalData = 0;
        try {
            // An invalid "0101" token, or a count of zero or less, empties the list, resets total so
            // the empty list is attached below, and shows the empty-list text.
            if (!new TokenMatcher().isValid(jObj.getString("0101")) || jObj.getInt("1001") <= 0) {
                dataRow = new ArrayList<>();
                adapter = new ScheduleListAdapter(this, dataRow);
                total = 0;
                ((TextView) findViewById(2131296710)).setText(getString(2131886565));
            } else {
                String message = jObj.getString("0111");
                // totalData only gets a value on this branch, so the show-more test below is false
                // after an empty or invalid response.
                totalData = jObj.getInt("1001");
                total = jObj.getInt("0110");
                ((TextView) findViewById(2131296710)).setText(message);
                // A total of 20 or less is treated as the first page, so the rows are replaced and
                // no later offset counts as requested. A larger total appends to the rows already
                // listed.
                if (total <= 20) {
                    dataRow = new ArrayList<>();
                    adapter = new ScheduleListAdapter(this, dataRow);
                    loaded = 0;
                }
                JSONArray array = jObj.getJSONArray("0101");
                if (array.length() > 0) {
                    // Each schedule becomes one map; "keterangan" and "pesancp" both take
                    // infotujuan, and pesancp is what the copy menu item places on the clipboard.
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject temp = array.getJSONObject(index);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("iddata", temp.getString("id"));
                        map.put("kodereseller", temp.getString("kode_reseller"));
                        map.put("keterangan", temp.getString("infotujuan"));
                        map.put("pesancp", temp.getString("infotujuan"));
                        map.put("jenisjadwal", temp.getString("jenistxt"));
                        map.put("waktujadwal", temp.getString("infowaktu"));
                        map.put("jenis", temp.getString("jenis"));
                        map.put("frekuensi", temp.getString("frekuensi"));
                        map.put("tanggal", temp.getString("tanggal"));
                        map.put("tgl", temp.getString("tgl"));
                        map.put("hari", temp.getString("hari"));
                        map.put("status", temp.getString("status"));
                        map.put("kodeproduk", temp.getString("kodeproduk"));
                        map.put("tujuan", temp.getString("tujuan"));
                        map.put("qty", temp.getString("qty"));
                        map.put("enduser", temp.getString("enduser"));
                        map.put("namaproduk", temp.getString("namaproduk"));
                        map.put("namaprovider", temp.getString("namaprovider"));
                        map.put("descnotujuan", temp.getString("descnotujuan"));
                        map.put("textnoenduser", temp.getString("textnoenduser"));
                        map.put("textqty", temp.getString("textqty"));
                        // A missing key makes getString throw, which ends the loop; rows already
                        // added stay in the list and the code after the catch still runs.
                        dataRow.add(map);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listView = findViewById(2131296964);
        // More data exists when total is positive and below the count, e.g. total 20 of 45; the
        // placeholder row then goes last.
        if (total > 0 && total < totalData) {
            HashMap<String, String> map = new HashMap<>();
            // Every key the real rows have is filled, mostly with "", so code reading any key of
            // this row gets text rather than null.
            map.put("iddata", "showmore");
            map.put("kodereseller", "");
            map.put("keterangan", "");
            map.put("keterangan2", "");
            map.put("pesancp", "");
            map.put("jenisjadwal", getString(2131886705));
            map.put("waktujadwal", "");
            map.put("jenis", "");
            map.put("frekuensi", "");
            map.put("tanggal", "");
            map.put("tgl", "");
            map.put("hari", "");
            map.put("status", "");
            map.put("kodeproduk", "");
            map.put("tujuan", "");
            map.put("qty", "");
            map.put("enduser", "");
            map.put("namaproduk", "");
            map.put("namaprovider", "");
            map.put("descnotujuan", "");
            map.put("textnoenduser", "");
            map.put("textqty", "");
            dataRow.add(map);
        }
        // The adapter wraps dataRow, so this refreshes the list whether rows were replaced or
        // appended.
        adapter.notifyDataSetChanged();
        // Listeners are set again on every load so the tap handler sees the latest k, ka and ken.
        listView.setOnItemLongClickListener((parent, view, position, id) -> copyItemText(parent, view, position, id));
        listView.setOnItemClickListener(
                (parent, view, position, id) -> listenerKliksub(k, ka, ken, parent, view, position, id));
        // The adapter is attached only for a first page (total 20 or less, including the empty
        // case where total was reset to 0); later pages rely on the adapter already attached and
        // the notify above.
        if (total <= 20) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * params order matters: ScheduleListTask reads offset at index 0 and the three filters at
     * indices 1 to 3.
     */
    public void loadData(String offset, String k, String ka, String ken) {
        ArrayList params = new ArrayList<>();
        params.add(offset);
        params.add(k);
        params.add(ka);
        params.add(ken);
        fetchPage(params);
    }

    /**
     * Back first collapses an open bottom sheet; otherwise a user who came from the main screen is
     * sent back there with a refresh, and anyone else gets the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (isBottomSheetVisible) {
            pgBts.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (originActivity.equals("main")) {
            g.setRefreshMain(Boolean.TRUE);
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here: the global object, adapters, tab titles and date formats are all set up
     * before the final block, because showForm uses them and may run at the end of this method.
     * The first list load does not start here but when the view model delivers a member.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492912);
        Toolbar toolbar = findViewById(2131297479);
        setSupportActionBar(toolbar);
        g = (GlobalVariables) getApplicationContext();
        g.setCurrentActivity(this);
        config = new setting(this);
        toolbar.setNavigationIcon(2131689640);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        Intent intent = getIntent();
        // Only a "back" extra equal to "main" changes back navigation.
        if (intent.getStringExtra("back") != null && intent.getStringExtra("back").equals("main")) {
            originActivity = "main";
        }
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            isSearched = false;
        }
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // The launching intent is captured so the first member emission can tell a search launch
        // from a normal one.
        viewModel.getMemberInfo().observe(this, member -> onMemberInfoChanged(intent, member));
        menuNav = new MenuNavigator(this, sessionLogin, "1");
        menuItems = new ArrayList<>();
        LinearLayout menuLayout;
        // Each shortcut repeats one pattern: load its icon at 144 by 144 with Glide, make its
        // layout open a menu id through menuNav, and record the id and layout in menuItems so the
        // member's menu list can hide it.
        Glide.with(this).load(2131689583).override(144, 144).into((ImageView) findViewById(2131296761));
        menuLayout = findViewById(2131297044);
        menuLayout.setOnClickListener(v -> menuNav.open("357632"));
        menuItems.add(new MenuShortcut("357632", "", menuLayout));
        Glide.with(this).load(2131689567).override(144, 144).into((ImageView) findViewById(2131296726));
        menuLayout = findViewById(2131297009);
        menuLayout.setOnClickListener(v -> menuNav.open("191512"));
        menuItems.add(new MenuShortcut("191512", "", menuLayout));
        Glide.with(this).load(2131689568).override(144, 144).into((ImageView) findViewById(2131296773));
        menuLayout = findViewById(2131297056);
        menuLayout.setOnClickListener(v -> menuNav.open("456956"));
        menuItems.add(new MenuShortcut("456956", "", menuLayout));
        Glide.with(this).load(2131689569).override(144, 144).into((ImageView) findViewById(2131296727));
        menuLayout = findViewById(2131297010);
        menuLayout.setOnClickListener(v -> menuNav.open("191514"));
        menuItems.add(new MenuShortcut("191514", "", menuLayout));
        Glide.with(this).load(2131689570).override(144, 144).into((ImageView) findViewById(2131296758));
        menuLayout = findViewById(2131297041);
        menuLayout.setOnClickListener(v -> menuNav.open("336083"));
        menuItems.add(new MenuShortcut("336083", "", menuLayout));
        Glide.with(this).load(2131689571).override(144, 144).into((ImageView) findViewById(2131296749));
        menuLayout = findViewById(2131297032);
        menuLayout.setOnClickListener(v -> menuNav.open("194772"));
        menuItems.add(new MenuShortcut("194772", "", menuLayout));
        Glide.with(this).load(2131689572).override(144, 144).into((ImageView) findViewById(2131296755));
        menuLayout = findViewById(2131297038);
        menuLayout.setOnClickListener(v -> menuNav.open("250138"));
        menuItems.add(new MenuShortcut("250138", "", menuLayout));
        Glide.with(this).load(2131689573).override(144, 144).into((ImageView) findViewById(2131296757));
        menuLayout = findViewById(2131297040);
        menuLayout.setOnClickListener(v -> menuNav.open("276366"));
        menuItems.add(new MenuShortcut("276366", "", menuLayout));
        Glide.with(this).load(2131689574).override(144, 144).into((ImageView) findViewById(2131296747));
        menuLayout = findViewById(2131297030);
        menuLayout.setOnClickListener(v -> menuNav.open("192091"));
        menuItems.add(new MenuShortcut("192091", "", menuLayout));
        Glide.with(this).load(2131689548).override(144, 144).into((ImageView) findViewById(2131296774));
        menuLayout = findViewById(2131297057);
        menuLayout.setOnClickListener(v -> menuNav.open("457060"));
        menuItems.add(new MenuShortcut("457060", "", menuLayout));
        Glide.with(this).load(2131689550).override(144, 144).into((ImageView) findViewById(2131296776));
        menuLayout = findViewById(2131297059);
        menuLayout.setOnClickListener(v -> menuNav.open("457062"));
        menuItems.add(new MenuShortcut("457062", "", menuLayout));
        Glide.with(this).load(2131689549).override(144, 144).into((ImageView) findViewById(2131296775));
        menuLayout = findViewById(2131297058);
        menuLayout.setOnClickListener(v -> menuNav.open("457061"));
        menuItems.add(new MenuShortcut("457061", "", menuLayout));
        Glide.with(this).load(2131689551).override(144, 144).into((ImageView) findViewById(2131296777));
        menuLayout = findViewById(2131297060);
        menuLayout.setOnClickListener(v -> menuNav.open("457063"));
        menuItems.add(new MenuShortcut("457063", "", menuLayout));
        Glide.with(this).load(2131689544).override(144, 144).into((ImageView) findViewById(2131296732));
        menuLayout = findViewById(2131297015);
        menuLayout.setOnClickListener(v -> menuNav.open("191522"));
        menuItems.add(new MenuShortcut("191522", "", menuLayout));
        Glide.with(this).load(2131689545).override(144, 144).into((ImageView) findViewById(2131296733));
        menuLayout = findViewById(2131297016);
        menuLayout.setOnClickListener(v -> menuNav.open("191523"));
        menuItems.add(new MenuShortcut("191523", "", menuLayout));
        Glide.with(this).load(2131689546).override(144, 144).into((ImageView) findViewById(2131296751));
        menuLayout = findViewById(2131297034);
        menuLayout.setOnClickListener(v -> menuNav.open("209890"));
        menuItems.add(new MenuShortcut("209890", "", menuLayout));
        Glide.with(this).load(2131689547).override(144, 144).into((ImageView) findViewById(2131296754));
        menuLayout = findViewById(2131297037);
        menuLayout.setOnClickListener(v -> menuNav.open("248811"));
        menuItems.add(new MenuShortcut("248811", "", menuLayout));
        Glide.with(this).load(2131689555).override(144, 144).into((ImageView) findViewById(2131296767));
        menuLayout = findViewById(2131297050);
        menuLayout.setOnClickListener(v -> menuNav.open("372868"));
        menuItems.add(new MenuShortcut("372868", "", menuLayout));
        Glide.with(this).load(2131689556).override(144, 144).into((ImageView) findViewById(2131296769));
        menuLayout = findViewById(2131297052);
        menuLayout.setOnClickListener(v -> menuNav.open("372870"));
        menuItems.add(new MenuShortcut("372870", "", menuLayout));
        Glide.with(this).load(2131689557).override(144, 144).into((ImageView) findViewById(2131296768));
        menuLayout = findViewById(2131297051);
        menuLayout.setOnClickListener(v -> menuNav.open("372869"));
        menuItems.add(new MenuShortcut("372869", "", menuLayout));
        Glide.with(this).load(2131689558).override(144, 144).into((ImageView) findViewById(2131296756));
        menuLayout = findViewById(2131297039);
        menuLayout.setOnClickListener(v -> menuNav.open("269687"));
        menuItems.add(new MenuShortcut("269687", "", menuLayout));
        Glide.with(this).load(2131689575).override(144, 144).into((ImageView) findViewById(2131296728));
        menuLayout = findViewById(2131297011);
        menuLayout.setOnClickListener(v -> menuNav.open("191515"));
        menuItems.add(new MenuShortcut("191515", "", menuLayout));
        Glide.with(this).load(2131689576).override(144, 144).into((ImageView) findViewById(2131296729));
        menuLayout = findViewById(2131297012);
        menuLayout.setOnClickListener(v -> menuNav.open("191517"));
        menuItems.add(new MenuShortcut("191517", "", menuLayout));
        Glide.with(this).load(2131689577).override(144, 144).into((ImageView) findViewById(2131296730));
        menuLayout = findViewById(2131297013);
        menuLayout.setOnClickListener(v -> menuNav.open("191518"));
        menuItems.add(new MenuShortcut("191518", "", menuLayout));
        Glide.with(this).load(2131689578).override(144, 144).into((ImageView) findViewById(2131296731));
        menuLayout = findViewById(2131297014);
        menuLayout.setOnClickListener(v -> menuNav.open("191519"));
        menuItems.add(new MenuShortcut("191519", "", menuLayout));
        Glide.with(this).load(2131689579).override(144, 144).into((ImageView) findViewById(2131296750));
        menuLayout = findViewById(2131297033);
        menuLayout.setOnClickListener(v -> menuNav.open("209889"));
        menuItems.add(new MenuShortcut("209889", "", menuLayout));
        Glide.with(this).load(2131689580).override(144, 144).into((ImageView) findViewById(2131296748));
        menuLayout = findViewById(2131297031);
        menuLayout.setOnClickListener(v -> menuNav.open("193433"));
        menuItems.add(new MenuShortcut("193433", "", menuLayout));
        Glide.with(this).load(2131689582).override(144, 144).into((ImageView) findViewById(2131296752));
        menuLayout = findViewById(2131297035);
        menuLayout.setOnClickListener(v -> menuNav.open("215923"));
        menuItems.add(new MenuShortcut("215923", "", menuLayout));
        Glide.with(this).load(2131689585).override(144, 144).into((ImageView) findViewById(2131296759));
        menuLayout = findViewById(2131297042);
        menuLayout.setOnClickListener(v -> menuNav.open("336103"));
        menuItems.add(new MenuShortcut("336103", "", menuLayout));
        Glide.with(this).load(2131689592).override(144, 144).into((ImageView) findViewById(2131296753));
        menuLayout = findViewById(2131297036);
        menuLayout.setOnClickListener(v -> menuNav.open("226640"));
        menuItems.add(new MenuShortcut("226640", "", menuLayout));
        Glide.with(this).load(2131689593).override(144, 144).into((ImageView) findViewById(2131296771));
        menuLayout = findViewById(2131297054);
        menuLayout.setOnClickListener(v -> menuNav.open("456944"));
        menuItems.add(new MenuShortcut("456944", "", menuLayout));
        // A shortcut whose id appears as a token in "|menuEnabled|" is hidden. All others are
        // shown.
        for (int index = 0; index < menuItems.size(); index++) {
            MenuShortcut shortcut = menuItems.get(index);
            boolean hidden = TokenMatcher.containsToken("|" + menuEnabled + "|", "|" + shortcut.getMenuId() + "|");
            View view = shortcut.getView();
            if (hidden) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        isAlert = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pesanalertaktif", true);
        // Touches on the main content collapse the bottom sheet and hide the keyboard through
        // onContentTouch.
        findViewById(2131296932).setOnTouchListener((v, event) -> onContentTouch(v, event));
        // While expanded the sheet cannot be dragged, so it is closed by the close button, a back
        // press, a content touch or the options item.
        pgBts = BottomSheetBehavior.from(findViewById(2131296389));
        pgBts.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float slideOffset) {}

            @Override
            public void onStateChanged(View view, int newState) {
                // Any state other than expanded clears isBottomSheetVisible.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    pgBts.setDraggable(false);
                    isBottomSheetVisible = true;
                } else {
                    pgBts.setDraggable(true);
                    isBottomSheetVisible = false;
                }
            }
        });
        // The close button collapses the sheet; the callback above then clears
        // isBottomSheetVisible.
        findViewById(2131296394).setOnClickListener(v -> pgBts.setState(BottomSheetBehavior.STATE_COLLAPSED));
        // The list starts empty and the adapter is not attached to the ListView until
        // onListLoaded.
        dataRow = new ArrayList<>();
        adapter = new ScheduleListAdapter(this, dataRow);
        // The three tab titles are in the order of repeat values "1", "2" and "3".
        tittleTab.add(getApplicationContext().getString(2131886261));
        tittleTab.add(getApplicationContext().getString(2131886488));
        tittleTab.add(getApplicationContext().getString(2131886135));
        // Seven weekday labels, in the order that day's value minus one indexes.
        List<String> weekDays = new ArrayList<>();
        weekDays.add(getApplicationContext().getString(2131886696));
        weekDays.add(getApplicationContext().getString(2131886692));
        weekDays.add(getApplicationContext().getString(2131886664));
        weekDays.add(getApplicationContext().getString(2131886341));
        weekDays.add(getApplicationContext().getString(2131886335));
        weekDays.add(getApplicationContext().getString(2131886677));
        weekDays.add(getApplicationContext().getString(2131886487));
        weekAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, weekDays);
        weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Labels for days 1 to 28 only; the default and the spinner both keep weekByMonth within
        // that range.
        String[] dates = {"   1 ", "   2 ", "   3 ", "   4 ", "   5 ", "   6 ", "   7 ", "   8 ", "   9 ", "  10  ",
                "  11  ", "  12  ", "  13  ", "  14  ", "  15  ", "  16  ", "  17  ", "  18  ", "  19  ", "  20  ",
                "  21  ", "  22  ", "  23  ", "  24  ", "  25  ", "  26  ", "  27  ", "  28  "};
        dateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dates);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A fixed US locale keeps month abbreviations and digits the same on every device, so
        // stored and parsed texts match.
        Locale locale = Locale.US;
        formatDate = new SimpleDateFormat("d MMM yyyy", locale);
        formatTime = new SimpleDateFormat("HH:mm", locale);
        formatFull = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        loaded = 0;
        resultCallback = this;
        // Intent extras prefill the product and destination fields; each missing extra becomes ""
        // so later equals checks do not meet null.
        if (intent.hasExtra("id")) {
            kodeProduk = intent.getStringExtra("id");
        } else {
            kodeProduk = "";
        }
        if (intent.hasExtra("namaproduk")) {
            namaproduk = intent.getStringExtra("namaproduk");
        } else {
            namaproduk = "";
        }
        if (intent.hasExtra("namaprovider")) {
            namaprovider = intent.getStringExtra("namaprovider");
        } else {
            namaprovider = "";
        }
        if (intent.hasExtra("tujuan")) {
            tujuan = intent.getStringExtra("tujuan");
        } else {
            tujuan = "";
        }
        if (intent.hasExtra("qty")) {
            qty = intent.getStringExtra("qty");
        } else {
            qty = "";
        }
        if (intent.hasExtra("enduser")) {
            enduser = intent.getStringExtra("enduser");
        } else {
            enduser = "";
        }
        if (intent.hasExtra("descnotujuan")) {
            descnotujuan = intent.getStringExtra("descnotujuan");
        } else {
            descnotujuan = "";
        }
        if (intent.hasExtra("titleqty")) {
            textqty = intent.getStringExtra("titleqty");
        } else {
            textqty = "";
        }
        if (intent.hasExtra("titlenoenduser")) {
            textnoenduser = intent.getStringExtra("titlenoenduser");
        } else {
            textnoenduser = "";
        }
        // With a non-empty "output" extra, its "0101" array is searched and each product whose
        // "kode" equals the "id" extra opens a new-schedule form with that product's names; if
        // several entries share the code, each opens a form and dialogForm ends on the last.
        if (intent.hasExtra("output") && !intent.getStringExtra("output").equals("")) {
            try {
                jdataNew = new JSONObject(intent.getStringExtra("output"));
                infoHarga = jdataNew.getJSONArray("0101");
                if (infoHarga.length() > 0) {
                    for (int index = 0; index < infoHarga.length(); index++) {
                        JSONObject product = infoHarga.getJSONObject(index);
                        if (kodeProduk.equals(product.getString("kode"))) {
                            showForm("", product.getString("kode"), product.getString("bnama"),
                                    product.getString("nama"), tujuan, qty, enduser, descnotujuan, textqty,
                                    textnoenduser, "", "", "", "", "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (intent.hasExtra("id") && intent.hasExtra("tujuan") && !intent.getStringExtra("id").equals("")
                && !intent.getStringExtra("tujuan").equals("")) {
            showForm("", kodeProduk, namaprovider, namaproduk, tujuan, qty, enduser, descnotujuan, textqty,
                    textnoenduser, "", "", "", "", "");
        }
    }

    /**
     * Sets up the toolbar search; the searchable info lets a submitted query relaunch the activity
     * with ACTION_SEARCH, and both listener methods return false so the SearchView keeps its
     * default handling.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623966, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(2131297272).getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        TextView searchText = searchView.findViewById(2131297281);
        searchText.setHintTextColor(ContextCompat.getColor(this, 2131100491));
        searchText.setTextColor(ContextCompat.getColor(this, 2131100491));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(2131886685));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        return true;
    }

    /**
     * Both spinners share this listener; the matching spinner's shown text is recoloured and its
     * position plus one is stored in day or weekByMonth.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == 2131297349) {
            ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(2131100497));
            day = String.valueOf(position + 1);
        } else if (spinner.getId() == 2131297350) {
            ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(2131100497));
            weekByMonth = String.valueOf(position + 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // One item reloads the first page, another expands the bottom sheet. Others go to the
        // superclass.
        if (itemId != 2131297241) {
            // The inner test is reached only for items other than the reload item.
            if (itemId != 2131297402) {
                return super.onOptionsItemSelected(item);
            }
            pgBts.setState(BottomSheetBehavior.STATE_EXPANDED);
            return true;
        }
        loadData("0", "", "", "");
        return true;
    }

    /**
     * Unregisters the alert receiver and clears the field, so onStop finds null and does not
     * unregister it a second time, which would throw.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BroadcastReceiver receiver = this.alertReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            this.alertReceiver = null;
        }
    }

    /**
     * Registers a fresh alert receiver each time the activity resumes, pairing with the unregister
     * in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        g.setCurrentActivity(this);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            // Opens the receipt screen for the broadcast's "idtrx" and closes the alert.
            private void openReceipt(Intent intent, DialogInterface dialog, int which) {
                Intent receiptIntent = new Intent(getApplicationContext(), StrukTransaksi.class);
                receiptIntent.putExtra("kodedata", intent.getStringExtra("idtrx"));
                startActivity(receiptIntent);
                dialog.cancel();
            }

            // targetType "1" opens the link in the in-app web view; any other value, including the
            // default "2", hands it to whatever app handles ACTION_VIEW.
            private void openBannerLink(String targetType, String link, View view) {
                Intent intent;
                if (targetType.equals("1")) {
                    intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("target", link);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                }
                startActivity(intent);
            }

            private void openButtonLink(String targetType, String link, View view) {
                Intent intent;
                if (targetType.equals("1")) {
                    intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("target", link);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                }
                startActivity(intent);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only alert broadcasts for this package's ".updsts" action with both a title
                // ("judul") and a message ("pesan") are handled.
                if (intent.getAction().equals(getPackageName() + ".updsts")
                        && intent.getStringExtra("act").equals("alert") && intent.getStringExtra("judul") != null
                        && intent.getStringExtra("pesan") != null) {
                    if (isAlert) {
                        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
                        String pesan = intent.getStringExtra("pesan");
                        AlertDialog.Builder builder;
                        // A receipt button is offered only when "idtrx" is numeric and not "0" and
                        // the message contains "sukses", "berhasil" or "success" in any case.
                        if (intent.getStringExtra("idtrx") != null
                                && StringUtils.isNumeric(intent.getStringExtra("idtrx"))
                                && !intent.getStringExtra("idtrx").equals("0") && (pesan.toLowerCase()
                                .contains("sukses") || pesan.toLowerCase().contains("berhasil")
                                || pesan.toLowerCase().contains("success"))) {
                            builder = new AlertDialog.Builder(JadwalTrxActivity.this)
                                    .setTitle(intent.getStringExtra("judul")).setMessage(pesan)
                                    .setPositiveButton("OK", (di, which) -> di.cancel())
                                    .setNegativeButton(getApplicationContext()
                                    .getString(2131886154), (di, which) -> openReceipt(intent, di, which));
                        } else {
                            // A non-empty "gbc" image URL switches to the custom banner dialog;
                            // the optional link, button texts and target type fall back to empty
                            // strings and "2".
                            if (intent.getStringExtra("gbc") != null && !intent.getStringExtra("gbc").equals("")) {
                                String imageUrl = intent.getStringExtra("gbc") != null ? intent.getStringExtra("gbc")
                                        : "";
                                String link;
                                if (intent.getStringExtra("lbc") != null) {
                                    link = intent.getStringExtra("lbc");
                                } else {
                                    link = "";
                                }
                                String buttonText;
                                if (intent.getStringExtra("tb1") != null) {
                                    buttonText = intent.getStringExtra("tb1");
                                } else {
                                    buttonText = "";
                                }
                                String closeText;
                                if (intent.getStringExtra("tb2") != null) {
                                    closeText = intent.getStringExtra("tb2");
                                } else {
                                    closeText = "";
                                }
                                String targetType;
                                if (intent.getStringExtra("trgbc") != null) {
                                    targetType = intent.getStringExtra("trgbc");
                                } else {
                                    targetType = "2";
                                }
                                Dialog dialog = new Dialog(JadwalTrxActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(2131493034);
                                // A transparent window background lets only the layout's own
                                // background show.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // The banner dialog cannot be dismissed by touching outside or
                                // back; only its buttons close it.
                                dialog.setCancelable(false);
                                Button btnLink = dialog.findViewById(2131296445);
                                Button btnClose = dialog.findViewById(2131296446);
                                ImageView imageBanner = dialog.findViewById(2131296800);
                                TextView lblJudul = dialog.findViewById(2131297473);
                                TextView lblPesan = dialog.findViewById(2131296875);
                                lblJudul.setText(intent.getStringExtra("judul"));
                                lblPesan.setText(pesan);
                                imageBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(JadwalTrxActivity.this).load(imageUrl).into(imageBanner);
                                if (!link.equals("")) {
                                    imageBanner.setOnClickListener(v -> openBannerLink(targetType, link, v));
                                }
                                // The link button appears only when both its text and the link are
                                // present.
                                if (!buttonText.equals("") && !link.equals("")) {
                                    btnLink.setText(buttonText);
                                    btnLink.setVisibility(View.VISIBLE);
                                    btnLink.setOnClickListener(v -> openButtonLink(targetType, link, v));
                                } else {
                                    btnLink.setVisibility(View.GONE);
                                }
                                // An empty close text keeps the button's label from the layout.
                                if (!closeText.equals("")) {
                                    btnClose.setText(closeText);
                                }
                                btnClose.setOnClickListener(v -> dialog.cancel());
                                dialog.show();
                                // Returns so the plain alert builder below is not shown on top of
                                // the banner.
                                return;
                            }
                            builder = new AlertDialog.Builder(JadwalTrxActivity.this)
                                    .setTitle(intent.getStringExtra("judul")).setMessage(pesan)
                                    .setPositiveButton("OK", (di, which) -> di.cancel());
                        }
                        builder.show();
                    }
                }
            }
        };
        // Stored before registering so onPause and onStop can unregister the same instance.
        alertReceiver = receiver;
        try {
            // From API 26 the flags overload is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(receiver, new IntentFilter(getPackageName() + ".updsts"),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, new IntentFilter(getPackageName() + ".updsts"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        BroadcastReceiver receiver = this.alertReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            this.alertReceiver = null;
        }
    }

    /**
     * Builds one list request from params and sessionLogin and returns the server's JSON through
     * TokenMatcher.requestList. It also copies the three filters into the activity for
     * finishListLoad, and adds cell tower data when permissions and a GSM phone allow it, else
     * zeros and empty codes.
     */
    class ScheduleListTask implements Callable {
        private ArrayList params;

        @Override
        public JSONObject call() {
            String memberId = sessionLogin.getMemberId();
            TokenMatcher tokenMatcher = new TokenMatcher();
            String regID = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("regID", null);
            clientKey = (String) params.get(1);
            clientId = (String) params.get(2);
            clientName = (String) params.get(3);
            TelephonyManager telephonyManager;
            String networkOperator;
            GsmCellLocation location;
            int cid;
            int lac;
            String mnc;
            String mcc;
            // Cell tower data is only read with both permissions on a GSM phone
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && (telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                    .getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
                    && (networkOperator = telephonyManager.getNetworkOperator()) != null
                    && !networkOperator.equals("")
                    && (location = (GsmCellLocation) telephonyManager.getCellLocation()) != null) {
                // getLac is masked to its low 16 bits, so -1 becomes 65535.
                cid = location.getCid();
                lac = location.getLac() & 0xffff;
                // The operator string splits into a three-digit country code and the rest; "12345"
                // gives "123" and "45". A shorter string yields two empty codes.
                if (networkOperator.length() >= 3) {
                    mcc = networkOperator.substring(0, 3);
                    mnc = networkOperator.substring(3);
                } else {
                    mcc = "";
                    mnc = "";
                }
            } else {
                mcc = "";
                mnc = "";
                lac = 0;
                cid = 0;
            }
            String cidString = Integer.toString(cid);
            String lacString = Integer.toString(lac);
            String offset = (String) params.get(0);
            // Request type "jdwl" with the page offset and the three filters, plus the cell data
            // as strings.
            return tokenMatcher.requestList(memberId, regID, "jdwl", offset, clientKey, clientId, clientName,
                    cidString, lacString, mcc, mnc);
        }

        public ScheduleListTask(ArrayList params) {
            this.params = params;
        }
    }

    /**
     * Builds the save request from the form fields held in the activity at call time, encrypting
     * each non-empty one and sending mode and formMode unencrypted, then posts it to
     * setting.serverUrl.
     */
    class ScheduleSubmitTask implements Callable {
        @Override
        public JSONObject call() {
            ServerRequest serverRequest = new ServerRequest();
            String memberId = sessionLogin.getMemberId();
            String authCode = sessionLogin.getAuthCode();
            String secretKey = sessionLogin.getSecretKey();
            String regID = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("regID", null);
            int locationPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            // cid starts at 0 so it needs no assignment in the fallback branch, unlike lac.
            int cid = 0;
            String encMemberId = "";
            TelephonyManager telephonyManager;
            String networkOperator;
            GsmCellLocation location;
            int lac;
            String mcc;
            String mnc;
            if (locationPermission == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && (telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                    .getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
                    && (networkOperator = telephonyManager.getNetworkOperator()) != null
                    && !networkOperator.equals("")
                    && (location = (GsmCellLocation) telephonyManager.getCellLocation()) != null) {
                cid = location.getCid();
                lac = location.getLac() & 0xffff;
                if (networkOperator.length() >= 3) {
                    mcc = networkOperator.substring(0, 3);
                    mnc = networkOperator.substring(3);
                } else {
                    mcc = "";
                    mnc = "";
                }
            } else {
                mcc = "";
                mnc = "";
                lac = 0;
            }
            String cidString = Integer.toString(cid);
            String lacString = Integer.toString(lac);
            HashMap map = new HashMap<>();
            CryptoHelper crypto = new CryptoHelper();
            String encWeekByMonth = "";
            String encRegId = "";
            String encMemberIdKeyed = "";
            String encCodeSchedule = "";
            String encKodeProduk = "";
            String encTujuan = "";
            String encEnduser = "";
            String encQty = "";
            String encDescTujuan = "";
            String encTextEnduser = "";
            String encTextQty = "";
            String encDate = "";
            String encRepeat = "";
            String encTime = "";
            String encDay = "";
            // Fields after a failing encryption stay empty
            try {
                encMemberId = CryptoHelper.encode(crypto.encrypt(memberId, ""));
                encMemberIdKeyed = CryptoHelper.encode(crypto.encrypt(memberId, secretKey));
                encRegId = CryptoHelper.encode(crypto.encrypt(regID, ""));
                if (authCode != null && !authCode.equals("")) {
                    // authCode is replaced by its encrypted form only when present; null or "" is
                    // sent as it is.
                    authCode = CryptoHelper.encode(crypto.encrypt(authCode, secretKey));
                }
                // Each form field is encrypted with the member's secret key only when non-empty;
                // an empty or null field is sent as "".
                encCodeSchedule = codeSchedule != null
                        && !codeSchedule.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(codeSchedule, secretKey)) : "";
                encKodeProduk = kodeProduk != null
                        && !kodeProduk.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(kodeProduk, secretKey)) : "";
                encTujuan = tujuan != null && !tujuan.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(tujuan, secretKey)) : "";
                encEnduser = enduser != null && !enduser.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(enduser, secretKey)) : "";
                encQty = qty != null && !qty.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(qty, secretKey)) : "";
                encDescTujuan = descnotujuan != null
                        && !descnotujuan.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(descnotujuan, secretKey)) : "";
                encTextEnduser = textnoenduser != null
                        && !textnoenduser.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(textnoenduser, secretKey)) : "";
                encTextQty = textqty != null && !textqty.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(textqty, secretKey)) : "";
                encDate = selectedDate != null
                        && !selectedDate.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(selectedDate, secretKey)) : "";
                encRepeat = repeat != null && !repeat.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(repeat, secretKey)) : "";
                encTime = selectedTime != null
                        && !selectedTime.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(selectedTime, secretKey)) : "";
                encDay = day != null && !day.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(day, secretKey)) : "";
                encWeekByMonth = weekByMonth != null
                        && !weekByMonth.equals("")
                        ? CryptoHelper.encode(crypto.encrypt(weekByMonth, secretKey)) : "";
                // Cell data is encrypted without the member key, and only when non-empty.
                if (cidString != null && !cidString.equals("")) {
                    cidString = CryptoHelper.encode(crypto.encrypt(cidString, ""));
                }
                if (lacString != null && !lacString.equals("")) {
                    lacString = CryptoHelper.encode(crypto.encrypt(lacString, ""));
                }
                if (mcc != null && !mcc.equals("")) {
                    mcc = CryptoHelper.encode(crypto.encrypt(mcc, ""));
                }
                if (mnc != null && !mnc.equals("")) {
                    mnc = CryptoHelper.encode(crypto.encrypt(mnc, ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "D0001" tells requests apart: this task sends "1001j" and ScheduleActionTask
            // "1001s"; the other keys carry the encrypted fields and fixed app values.
            map.put("D0001", "1001j");
            map.put("1001", encMemberId);
            map.put("1011", encMemberIdKeyed);
            map.put("1110", authCode);
            map.put("j101", formMode);
            map.put("1101", encKodeProduk);
            map.put("0101", encTujuan);
            map.put("1010", encEnduser);
            map.put("0100", encQty);
            map.put("k001", encCodeSchedule);
            map.put("3010", mode);
            map.put("3110", encDate);
            map.put("3101", encRepeat);
            map.put("3011", encTime);
            map.put("3001", encDay);
            map.put("3111", encWeekByMonth);
            map.put("4001", encDescTujuan);
            map.put("4010", encTextEnduser);
            map.put("4110", encTextQty);
            map.put("1111", encRegId);
            map.put("2020", cidString);
            map.put("2121", lacString);
            map.put("2222", mcc);
            map.put("1212", mnc);
            map.put("K0101", setting.appKey);
            map.put("N0101", setting.appName);
            map.put("N0111", setting.appCode);
            map.put("V1001", "11");
            map.put("V1002", "72");
            map.put("V1003", "1");
            // The response is stored in the static field and returned to the TaskRunner callback.
            return JadwalTrxActivity.lastServerResponse = serverRequest.post(setting.serverUrl, map);
        }
    }

    /**
     * Sends one command for one schedule id, both encrypted with the member's secret key when
     * non-empty, with the same identity, device and cell fields as ScheduleSubmitTask.
     */
    class ScheduleActionTask implements Callable {
        private String command;
        private String idData;

        @Override
        public JSONObject call() {
            ServerRequest serverRequest = new ServerRequest();
            String memberId = sessionLogin.getMemberId();
            String authCode = sessionLogin.getAuthCode();
            String secretKey = sessionLogin.getSecretKey();
            String regID = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("regID", null);
            int locationPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            int cid = 0;
            String encMemberId = "";
            TelephonyManager telephonyManager;
            String networkOperator;
            GsmCellLocation location;
            int lac;
            String mcc;
            String mnc;
            if (locationPermission == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && (telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                    .getPhoneType() == TelephonyManager.PHONE_TYPE_GSM
                    && (networkOperator = telephonyManager.getNetworkOperator()) != null
                    && !networkOperator.equals("")
                    && (location = (GsmCellLocation) telephonyManager.getCellLocation()) != null) {
                cid = location.getCid();
                lac = location.getLac() & 0xffff;
                if (networkOperator.length() >= 3) {
                    mcc = networkOperator.substring(0, 3);
                    mnc = networkOperator.substring(3);
                } else {
                    mcc = "";
                    mnc = "";
                }
            } else {
                mcc = "";
                mnc = "";
                lac = 0;
            }
            String cidString = Integer.toString(cid);
            String lacString = Integer.toString(lac);
            HashMap map = new HashMap<>();
            CryptoHelper crypto = new CryptoHelper();
            String encCommand = "";
            String encRegId = "";
            String encMemberIdKeyed = "";
            String encId = "";
            try {
                encMemberId = CryptoHelper.encode(crypto.encrypt(memberId, ""));
                encMemberIdKeyed = CryptoHelper.encode(crypto.encrypt(memberId, secretKey));
                encRegId = CryptoHelper.encode(crypto.encrypt(regID, ""));
                if (authCode != null && !authCode.equals("")) {
                    authCode = CryptoHelper.encode(crypto.encrypt(authCode, secretKey));
                }
                // An empty or null id is sent as "".
                if (idData != null && !idData.equals("")) {
                    encId = CryptoHelper.encode(crypto.encrypt(idData, secretKey));
                } else {
                    encId = "";
                }
                if (command != null && !command.equals("")) {
                    encCommand = CryptoHelper.encode(crypto.encrypt(command, secretKey));
                } else {
                    encCommand = "";
                }
                if (cidString != null && !cidString.equals("")) {
                    cidString = CryptoHelper.encode(crypto.encrypt(cidString, ""));
                }
                if (lacString != null && !lacString.equals("")) {
                    lacString = CryptoHelper.encode(crypto.encrypt(lacString, ""));
                }
                if (mcc != null && !mcc.equals("")) {
                    mcc = CryptoHelper.encode(crypto.encrypt(mcc, ""));
                }
                if (mnc != null && !mnc.equals("")) {
                    mnc = CryptoHelper.encode(crypto.encrypt(mnc, ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "1001s" marks this request as a command on one schedule.
            map.put("D0001", "1001s");
            map.put("1001", encMemberId);
            map.put("1011", encMemberIdKeyed);
            map.put("1110", authCode);
            // The command text goes under "0101" and the schedule id under "k001", the key the
            // save request uses for its schedule code.
            map.put("0101", encCommand);
            map.put("k001", encId);
            map.put("1111", encRegId);
            map.put("2020", cidString);
            map.put("2121", lacString);
            map.put("2222", mcc);
            map.put("1212", mnc);
            map.put("K0101", setting.appKey);
            map.put("N0101", setting.appName);
            map.put("N0111", setting.appCode);
            map.put("V1001", "11");
            map.put("V1002", "72");
            map.put("V1003", "1");
            return JadwalTrxActivity.lastServerResponse = serverRequest.post(setting.serverUrl, map);
        }

        /**
         * command and idData are fixed when the task is created, so a later change to codeSchedule
         * does not affect a request already queued.
         */
        public ScheduleActionTask(String command, String idData) {
            this.command = command;
            this.idData = idData;
        }
    }
}
