/*
 * Feeds a list widget from a list of maps and lets a text filter narrow it. The adapter keeps the
 * full list and a filtered list, and both start as the same object. ItemFilter builds a new list
 * of the maps whose nama or keterangan contains the query, ignoring case, and publishResults swaps
 * that list in and redraws. getView reads every row from the filtered list, alternates background
 * colours by position, shows an image from a URL or from a mipmap named by gambar, and shows the
 * new-item icon when baru is 1.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportListAdapter extends BaseAdapter implements Filterable {
    private Activity activity;
    private ArrayList items;
    private ArrayList filteredItems;
    /**
     * Static, so the latest adapter's inflater is the one every instance uses.
     */
    private static LayoutInflater inflater = null;
    private ItemFilter filter;

    setting settings;

    public ReportListAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;
        // Shares the caller's list until the first filter result replaces it, so changes to that
        // list show up here until then.
        filteredItems = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settings = new setting(activity.getApplicationContext());
        // Creates the ItemFilter up front; later getFilter calls return this same instance.
        getFilter();
    }

    public int getCount() {
        return filteredItems.size();
    }

    public HashMap getItem(int position) {
        return (HashMap)filteredItems.get(position);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty or null query puts back the full list object itself rather than a copy.
            if (constraint == null || constraint.length() <= 0) {
                // No filter, return all items
                results.count = items.size();
                results.values = items;
            } else {
                // Filter items
                ArrayList filteredList = new ArrayList();
                for (Object obj : items) {
                    HashMap item = (HashMap) obj;
                    // Every map needs non-null String values for nama and keterangan; a null value
                    // fails at toLowerCase.
                    String nama = ((String) item.get("nama")).toLowerCase();
                    String keterangan = ((String) item.get("keterangan")).toLowerCase();
                    // Matches a substring in either field after lowercasing both sides, e.g. the
                    // query "Pay" matches a nama of "daily payment".
                    if (nama.contains(constraint.toString().toLowerCase()) || keterangan.contains(constraint.toString().toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering off the main thread and this method on it; the swap and
            // notify make getCount and getView read the new list.
            filteredItems = (ArrayList<HashMap>) results.values;
            notifyDataSetChanged();
        }
    }

    public long getItemId(int position) {
        return position;
    }

    boolean isOddPosition(int position) {
        // Tests the lowest bit, so positions 0, 2 and 4 are even and 1, 3 and 5 are odd.
        return (position&1) != 0;
    }

    public View getView(int i, View vi, ViewGroup pa) {
        View thisView = vi;

        if(thisView==null)
            thisView = inflater.inflate(R.layout.report_menu_item, null);

        TextView id = thisView.findViewById(R.id.id);
        TextView kode = thisView.findViewById(2131296858);
        TextView nama = thisView.findViewById(2131297226);
        TextView keterangan = thisView.findViewById(R.id.keterangan);
        ImageView gambar = thisView.findViewById(2131296667);
        ImageView icon_baru = thisView.findViewById(R.id.icon_baru);
        View back = thisView.findViewById(R.id.back);

        HashMap item = getItem(i);

        id.setText((CharSequence)item.get("itemId"));
        nama.setText((CharSequence)item.get("nama"));
        keterangan.setText((CharSequence)item.get("keterangan"));

        // Chooses the colour by the row's position in the filtered list, so the stripes still
        // alternate after filtering.
        int backRes = isOddPosition(i) ? R.color.memberListOddBack : R.color.memberListEvenBack;

        back.setBackgroundResource(backRes);

        // The image block runs only when the row layout contains that view.
        if (gambar!=null) {
            float scale = activity.getApplicationContext().getResources().getDisplayMetrics().density;

            // A missing or empty gambar clears any image Glide put into a recycled row earlier, so
            // no stale picture is shown.
            if (item.get("gambar")==null || ((String) item.get("gambar")).equals("")) {
                Glide.with(activity.getApplicationContext()).clear(gambar);
            } else {
                int size = 70; // dp
                // Converts 70 dp to pixels with the screen density, e.g. 70 × 2.0 = 140 px.
                int pixels = (int) (size * scale);
                gambar.getLayoutParams().height = pixels;
                // A value containing "http" in any case is loaded as a URL; anything else is
                // treated as a mipmap name.
                if (((String)item.get("gambar")).toLowerCase().contains("http")) {
                    // The URL is loaded as given, since its path and query may be case-sensitive.
                    String path = (String) item.get("gambar");
                    Glide.with(activity.getApplicationContext()).load(path).into(gambar);
                } else {
                    // Looks up the lowercased name as a mipmap in this package; getIdentifier
                    // returns 0 when no such resource exists.
                    int drawable = activity.getApplicationContext().getResources().getIdentifier(
                            ((String) item.get("gambar")).toLowerCase(), "mipmap", activity.getApplicationContext().getPackageName());
                    Glide.with(activity.getApplicationContext()).load(drawable).fitCenter().into(gambar);
                }
            }
        }

        // Each map needs a String under baru; only "1" shows the icon, and any other string hides
        // it.
        icon_baru.setVisibility(((String)item.get("baru")).equals("1")?View.VISIBLE:View.GONE);

        return thisView;
    }

}
