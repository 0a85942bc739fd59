/*
 * Lists schedule rows, each a HashMap whose iddata, jenisjadwal, waktujadwal and keterangan values
 * fill four TextViews of item_jadwal. Views are recycled, so every bind rewrites all fields. The
 * row whose iddata is "showmore" hides its options button.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasarix.otoreport.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over the schedule rows built in JadwalTrxActivity.onListLoaded, the "showmore" row
 * included.
 */
public class ScheduleListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    private LayoutInflater inflater;

    public ScheduleListAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return items.size();
    }

    public HashMap getItem(int position) {
        return (HashMap) items.get(position);
    }

    /**
     * The id is just the position, so ids are not stable across list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int i, View vi, ViewGroup pa) {
        View thisView = vi;
        // A recycled view keeps the last row's texts and button visibility until they are set
        // again below.
        if (thisView == null)
            thisView = inflater.inflate(R.layout.item_jadwal, pa, false);

        HashMap item = getItem(i);
        // JadwalTrxActivity reads iddata to spot the load-more row, and keterangan_text for a long
        // press copy.
        ((TextView) thisView.findViewById(R.id.iddata)).setText((CharSequence) item.get("iddata"));
        ((TextView) thisView.findViewById(R.id.jenisjadwal)).setText((CharSequence) item.get("jenisjadwal"));
        ((TextView) thisView.findViewById(R.id.waktujadwal)).setText((CharSequence) item.get("waktujadwal"));
        ((TextView) thisView.findViewById(R.id.keterangan_text)).setText((CharSequence) item.get("keterangan"));
        // Calling equals on the literal makes a row with no iddata count as an ordinary row rather
        // than throwing.
        boolean showMore = "showmore".equals(item.get("iddata"));
        // VISIBLE is set explicitly because a recycled view may come from the "showmore" row,
        // where it was GONE.
        thisView.findViewById(R.id.btn_opsi).setVisibility(showMore ? View.GONE : View.VISIBLE);
        return thisView;
    }
}
