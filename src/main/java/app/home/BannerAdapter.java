/*
 * Shows one banner image per row map, inflating itemLayout with its height set from heightDp and
 * loading the drawable id held as text in "gambar" through Glide. Any touch on a banner tells the
 * shared HomeViewModel to stop auto scrolling. A click acts on "jenis": "4" hands the link to the
 * view model, "2" opens it in an external viewer, and any other kind does nothing.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Banner carousel rows: "gambar" a drawable id as text, "jenis" the kind ("1" picture only,
 * "2" web link, "4" menu code) and "link". Touching a banner pauses the auto scroll.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.Holder> {

    private final Activity activity;
    private final ArrayList rows;
    private final int itemLayout;
    private final int heightDp;
    private final HomeViewModel viewModel;

    public BannerAdapter(Activity activity, ArrayList rows, int itemLayout, int heightDp, HomeViewModel viewModel) {
        this.activity = activity;
        this.rows = rows;
        this.itemLayout = itemLayout;
        this.heightDp = heightDp;
        this.viewModel = viewModel;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = (ImageView) view;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(itemLayout, parent, false);
        // The dp height is scaled by screen density and rounded, so 150 dp at density 2.0 gives
        // 300 px, replacing the layout's own height.
        view.getLayoutParams().height = Math.round(heightDp * activity.getResources().getDisplayMetrics().density);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HashMap row = (HashMap) rows.get(position);
        // "gambar" must be decimal digits, since Integer.parseInt throws on anything else.
        Glide.with(activity).load(Integer.parseInt((String) row.get("gambar"))).into(holder.image);
        holder.image.setOnTouchListener(this::onTouch);
        holder.image.setOnClickListener(v -> open((String) row.get("jenis"), (String) row.get("link")));
    }

    /**
     * Returning false leaves the event unconsumed, so the click listener still runs after the
     * pause is set; nothing here turns auto scroll back on.
     */
    private boolean onTouch(View view, MotionEvent event) {
        viewModel.setAutoScroll(false);
        return false;
    }

    private void open(String jenis, String link) {
        // "1", and every kind other than "4" or "2", falls through with no action.
        if (jenis.equals("4")) {
            viewModel.setLink(link);
        } else if (jenis.equals("2")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
