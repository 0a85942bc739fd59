/*
 * Feeds a list widget from a list of maps, one prize row per map, and inflates prize_item only
 * when no recycled view is given. getView writes the iddata, kode, nama and poin strings into the
 * row's text views. It then loads the gambar file name from the images/hadiah/ path under
 * setting.baseUrl through Glide, with the MemberFragment transform applied.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.library.setting;

import imaging.MemberFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class PrizeAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    /**
     * Static, so each new adapter overwrites the single inflater that all instances share.
     */
    private static LayoutInflater inflater = null;

    setting settings;

    public PrizeAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settings = new setting(activity.getApplicationContext());
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the map; callers that need row data must read the list
        // they passed in.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int i, View vi, ViewGroup pa) {
        View thisView = vi;

        // Reuses a recycled row when one is given; a new row is inflated with no parent, so the
        // layout root's own layout parameters are not applied.
        if(thisView==null)
            thisView = inflater.inflate(R.layout.prize_item, null);

        TextView id = thisView.findViewById(R.id.id);
        TextView kode = thisView.findViewById(R.id.kode);
        TextView nama = thisView.findViewById(R.id.nama);
        TextView poin = thisView.findViewById(R.id.poin);
        ImageView gambar = thisView.findViewById(R.id.gambar);
        View back = thisView.findViewById(R.id.back);

        // Each entry must be a HashMap with String values; a value of another type fails the
        // CharSequence casts below.
        HashMap item = (HashMap) items.get(i);

        id.setText((CharSequence)item.get("iddata"));
        kode.setText((CharSequence)item.get("kode"));
        nama.setText((CharSequence)item.get("nama"));
        poin.setText((CharSequence)item.get("poin"));

        // E.g. a gambar of "a.png" becomes baseUrl + "images/hadiah/a.png".
        String img = setting.baseUrl+"images/hadiah/"+((String)item.get("gambar"));
        gambar.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(activity).load(img).transform(new MemberFragment()).into(gambar);

        return thisView;
    }

}
