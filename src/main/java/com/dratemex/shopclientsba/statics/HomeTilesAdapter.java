/*
 * Shows a fixed grid of tiles built from three parallel arrays, holding one label, info text and
 * icon per position, and reports taps back through an AdapterClicks callback as a position. The
 * label array sets the item count, so infos and icons must be at least as long or binding a tile
 * throws. Each holder gets its views bound by id when it is created, and onBindViewHolder fills
 * those views and attaches the click listeners.
 */
package com.dratemex.shopclientsba.statics;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;

public class HomeTilesAdapter extends RecyclerView.Adapter<HomeTilesAdapter.StaticsViewHolder> {

    String[] infos, lables;
    int[] icons;
    AdapterClicks adapterClicks;

    /**
     * Constructor with data
     *
     * @param lables        Tittles for tiles
     * @param infos         Infos for the tiles
     * @param icons         Icons for the tiles
     * @param adapterClicks Click callback
     */
    public HomeTilesAdapter(String[] lables, String[] infos, int[] icons, AdapterClicks adapterClicks) {
        this.lables = lables;
        this.infos = infos;
        this.adapterClicks = adapterClicks;
        this.icons = icons;
    }

    /**
     * @return view holder
     */
    @Override
    public HomeTilesAdapter.StaticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeTilesAdapter.StaticsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_grid, parent, false));
    }

    /**
     * @param position of the item
     * @return position as the view type
     */
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every tile its own view type, so a recycled holder is only
        // ever reused for the same position.
        return position;
    }


    /**
     * Bind data to views
     */
    @Override
    public void onBindViewHolder(final HomeTilesAdapter.StaticsViewHolder holder, final int position) {
        holder.txt_statics_lable.setText(lables[position]);
        holder.txt_static_info.setText(infos[position]);
        holder.img_statics_icon.setImageResource(icons[position]);
        // A null, empty or whitespace-only info removes the info line with GONE, so it takes no
        // space. Visibility is set on every bind in both branches, so a rebound holder never keeps
        // a stale state.
        if (infos[position] != null && infos[position].trim().length() > 0) {
            holder.txt_static_info.setVisibility(View.VISIBLE);
        } else {
            holder.txt_static_info.setVisibility(View.GONE);
        }

        // The label, icon and info views each report the bound position. Taps elsewhere on the
        // tile's container are not wired here.
        holder.txt_statics_lable.setOnClickListener(v -> adapterClicks.onItemClick(position));
        holder.img_statics_icon.setOnClickListener(v -> adapterClicks.onItemClick(position));
        holder.txt_static_info.setOnClickListener(v -> adapterClicks.onItemClick(position));
    }

    /**
     * @return number of tiles
     */
    @Override
    public int getItemCount() {
        // A null label array yields an empty grid instead of an exception.
        return lables != null ? lables.length : 0;
    }


    public static class StaticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_container)
        LinearLayout main_container;
        @BindView(R.id.txt_static_info)
        TextView txt_static_info;
        @BindView(R.id.txt_statics_lable)
        TextView txt_statics_lable;
        @BindView(R.id.img_statics_icon)
        ImageView img_statics_icon;

        public StaticsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
