/*
 * Shows NeedModel items as item_need rows in a RecyclerView. Each row has the sector numbered by
 * position, a relative match date, a read-more description, the expected commission and an
 * animated lead count. A tap on the lead button or on the read-more span passes the row position
 * to AdapterClicks. The list given to the constructor is the adapter's own list, and addNeeds
 * appends to it in place.
 */
package com.dratemex.shopclientsba.needs;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.needs.model.NeedModel;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.DateUtils;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;

import java.util.Date;
import java.util.List;

public class NeedsAdapter extends RecyclerView.Adapter<NeedsAdapter.NeedsViewHolder> {

    AdapterClicks adapterClicks;

    private List<NeedModel> needs;

    public NeedsAdapter(List<NeedModel> needs, AdapterClicks adapterClicks) {
        this.adapterClicks = adapterClicks;
        this.needs = needs;
    }

    @Override
    public NeedsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_need, parent, false);

        return new NeedsViewHolder(rootView, viewType);
    }

    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // This value reaches the NeedsViewHolder constructor as its position argument.
        return position;
    }

    @Override
    public void onBindViewHolder(NeedsViewHolder holder, int position) {
        NeedModel needModel = needs.get(position);
        // The match time is read as epoch milliseconds.
        holder.txt_need_date.setText(DateUtils.getRelativeDate(new Date(needModel.getMatchDateTime())));
        holder.txt_need_description.setText(needModel.getNeedDescription());
        Utils.makeReadMoreTextView(holder.txt_need_description, needModel.getNeedDescription(), new Utils.SpanClickListener() {
            @Override
            public void onClick(View v) {

                adapterClicks.onItemClick(position);
            }
        });
        // Example: position 0 with sector " Retail " shows "1 : Retail".
        holder.txt_need_name.setText(String.format("%s", (position + 1) + " : " + needModel.getDynamicProperties().getNeedSector().trim()));
        holder.txt_commission.setText("Expected Commission :" + Constants.RUPEES_SIGN + needModel.getExpectedCommission());

        // The character list is set before the text so the ticker has the characters it animates
        // through.
        holder.txt_need_leadCount.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        holder.txt_need_leadCount.setText(needModel.getNumOfLeadsShared() + "");


        holder.btn_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClicks.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return needs != null ? needs.size() : 0;
    }

    /**
     * moreNeeds must not be null; when no list is held yet it becomes the adapter's list.
     */
    public void addNeeds(List<NeedModel> moreNeeds) {
        if (needs != null) {
            needs.addAll(moreNeeds);
        } else {
            needs = moreNeeds;
        }
        // Example: 5 rows held, 5 added gives size 10, so rows 5 through 9 are reported inserted.
        notifyItemRangeInserted(needs.size() - moreNeeds.size(), moreNeeds.size());
    }

    public static class NeedsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_need_name)
        TextView txt_need_name;
        @BindView(R.id.txt_need_date)
        TextView txt_need_date;
        @BindView(R.id.txt_need_partnerName)
        TextView txt_commission;
        @BindView(R.id.txt_need_description)
        TextView txt_need_description;
        @BindView(R.id.txt_last_status)
        TextView txt_last_status;

        @BindView(R.id.btn_lead)
        Button btn_lead;
        @BindView(R.id.txt_need_leadCount)
        TickerView txt_need_leadCount;

        /**
         * The date is always shown in blue, and the last-status line is hidden on every row.
         */
        public NeedsViewHolder(View itemView, int position) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txt_need_date.setTextColor(itemView.getResources().getColor(R.color.awesome_blue));
            txt_need_date.setVisibility(View.VISIBLE);
            txt_last_status.setVisibility(View.GONE);
        }


    }

}
