/*
 * Shows an ordered list of label and value rows in a RecyclerView. The constructors copy a map's
 * keys and values into two parallel arrays, so position i pairs lables[i] with info[i].
 * getItemViewType chooses an image row for SCImageModel values and a text row for all other
 * values. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the
 * label, the value text and the picture. Tapping a shown picture opens it in a full-screen popup.
 */
package com.dratemex.shopclientsba.lead;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.robinhood.ticker.TickerView;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.model.SCImageModel;

import java.util.LinkedHashMap;

public class LeadInfoAdapter extends RecyclerView.Adapter<LeadInfoAdapter.LeadInfoViewHolder> {

    /**
     * These are two distinct view-type tags, compared in getItemViewType, onCreateViewHolder and
     * the holder constructor.
     */
    private static final int ITEM_TYPE_IMAGE_TEXT = 193;
    private static final int ITEM_TYPE_TEXT = 234;
    Context context;
    String[] lables;
    Object[] info;
    AdapterClicks adapterClicks;


    /**
     * Rows follow the map's iteration order, which for a LinkedHashMap is insertion order. For
     * example, {"A"->"x", "B"->model} gives lables ["A","B"] and info ["x", model]. An empty map
     * gives zero rows.
     */
    public LeadInfoAdapter(Context context, LinkedHashMap<String, Object> staticsMap, AdapterClicks adapterClicks) {
        this.context = context;
        this.adapterClicks = adapterClicks;
        lables = new String[staticsMap.keySet().size()];
        info = new Object[staticsMap.keySet().size()];
        int i = 0;
        for (String s : staticsMap.keySet()) {
            lables[i] = s;
            info[i] = staticsMap.get(s);
            i++;
        }
    }

    /**
     * This constructor copies the map the same way but stores no context. Binding takes its
     * contexts from the parent and the item views instead.
     */
    public LeadInfoAdapter(LinkedHashMap<String, Object> staticsMap, AdapterClicks adapterClicks) {
        this.adapterClicks = adapterClicks;
        lables = new String[staticsMap.keySet().size()];
        info = new Object[staticsMap.keySet().size()];
        int i = 0;
        for (String s : staticsMap.keySet()) {
            lables[i] = s;
            info[i] = staticsMap.get(s);
            i++;
        }
    }

    @Override
    public LeadInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE_TEXT gets the image layout. Both layouts must contain
        // all four bound ids, because the holder binds every one of them.
        return viewType == ITEM_TYPE_TEXT ? new LeadInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats, parent, false), viewType) :
                new LeadInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stats_image, parent, false), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // A null value or an out-of-range position falls back to the text row type instead of
        // throwing.
        return (info != null && position < info.length && (info[position] instanceof SCImageModel)) ? ITEM_TYPE_IMAGE_TEXT : ITEM_TYPE_TEXT;
    }

    @Override
    public void onBindViewHolder(LeadInfoViewHolder holder, int position) {


        holder.txt_statics_lable.setText(lables[position]);
        // A recycled holder keeps the previous row's text unless a value below replaces it.
        holder.txt_static_info.setText("");
        // If the value is null, the row keeps the empty text and the picture keeps whatever
        // visibility it already had.
        if (info[position] != null) {


            if (info[position] instanceof SCImageModel) {
                SCImageModel scImageModel = (SCImageModel) (info[position]);
                if (scImageModel != null) {
                    holder.txt_static_info.setText(scImageModel.getExtraData());

                    Utils.loadImage(holder.img_client_pic.getContext(), scImageModel.getImagePath(),
                            Utils.getAwesomeDrawable(holder.img_client_pic.getContext(),
                                    FontAwesome.Icon.faw_spinner, R.color.grey, 50),
                            Utils.getAwesomeDrawablewithpadding(holder.img_client_pic.getContext(),
                                    FontAwesome.Icon.faw_camera, 60, 15),
                            holder.img_client_pic);
                    // The picture stays visible only when the path has non-blank text. A null or
                    // blank path hides it, even though the load call above has already run.
                    if (scImageModel.getImagePath() != null && scImageModel.getImagePath().trim().length() > 0) {
                        holder.img_client_pic.setVisibility(View.VISIBLE);

                        // Show the loaded picture full screen on tap
                        holder.img_client_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The popup takes the drawable that is in the view at the moment
                                // of the tap, so it shows whatever the loader has placed there by
                                // then.
                                ImagePopup imagePopup = new ImagePopup(holder.img_client_pic.getContext());
                                imagePopup.initiatePopup(holder.img_client_pic.getDrawable());
                                imagePopup.setFullScreen(true);
                                imagePopup.setBackgroundColor(Color.BLACK);
                                imagePopup.viewPopup();
                            }
                        });
                    } else {

                        holder.img_client_pic.setVisibility(View.GONE);
                    }
                }
            }
            if (info[position] instanceof String) {


                if (info[position] != null) {
                    // A value counts as HTML when it contains something shaped like a tag. For
                    // example, "<b>Id</b> :  5" is rendered as HTML, while "a < b" stays plain
                    // text. The '.' in the pattern does not match line breaks, so a value
                    // containing a line break is shown as plain text.
                    if (((String) info[position]).matches(".*\\<[^>]+>.*")) {
                        holder.txt_static_info.setText(Html.fromHtml((String) info[position]));
                    } else {

                        holder.txt_static_info.setText((String) info[position]);
                    }
                }

                // String rows never show a picture, even when a recycled holder came from an image
                // row.
                holder.img_client_pic.setVisibility(View.GONE);
            }
        }


        // Every row hides the ticker count.
        holder.txt_statics_count.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return lables != null ? lables.length : 0;
    }


    public static class LeadInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_statics_count)
        TickerView txt_statics_count;

        @BindView(R.id.txt_static_info)
        TextView txt_static_info;

        @BindView(R.id.txt_statics_lable)
        TextView txt_statics_lable;

        @BindView(R.id.img_client_pic)
        ImageView img_client_pic;

        public LeadInfoViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This sets only the starting visibility of the picture. onBindViewHolder may change
            // it for each row.
            switch (viewType) {
                case ITEM_TYPE_IMAGE_TEXT: {

                    img_client_pic.setVisibility(View.VISIBLE);
                    break;
                }
                case ITEM_TYPE_TEXT: {
                    img_client_pic.setVisibility(View.GONE);
                    break;
                }
            }
        }


    }
}
