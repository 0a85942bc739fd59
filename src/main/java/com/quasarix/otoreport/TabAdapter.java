/*
 * Renders each title as a TextView tab, choosing background and text colors by whether its
 * position equals selectedPosition. A click reports the tab's current position, its title and the
 * clicked view to the listener. setSelectedPosition only stores the index, so the caller must
 * notify the adapter before the highlight changes on screen.
 */
package com.quasarix.otoreport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Tabs of the repeat schedule form. The selected tab is drawn highlighted; position 100 selects
 * none.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {
    private ArrayList<String> titles;
    private OnTabClickListener listener;
    /**
     * 100 highlights nothing only while there are at most 100 titles.
     */
    private int selectedPosition = 100;

    public interface OnTabClickListener {
        void onTabClick(int position, String title, View view);
    }

    public TabAdapter(ArrayList<String> titles, OnTabClickListener listener) {
        this.titles = titles;
        this.listener = listener;
    }

    /**
     * No redraw happens here; call a notify method afterwards to rebind the tabs.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        boolean selected = position == selectedPosition;
        holder.title.setText(titles.get(position));
        holder.title.setBackgroundColor(ContextCompat.getColor(holder.title.getContext(),
                selected ? R.color.jadwal_tab_selected : R.color.jadwal_tab_normal));
        holder.title.setTextColor(ContextCompat.getColor(holder.title.getContext(),
                selected ? R.color.jadwal_tab_text_selected : R.color.jadwal_tab_text));
        // The position is read at click time rather than captured at bind, so it stays right after
        // items move.
        holder.title.setOnClickListener(v -> listener.onTabClick(holder.getBindingAdapterPosition(),
                titles.get(holder.getBindingAdapterPosition()), v));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        TextView title;

        TabHolder(View view) {
            super(view);
            title = (TextView) view;
        }
    }
}
