/*
 * The view holder for a group header row in the expandable RecyclerView library; it exposes the
 * header's TextView to whoever fills the row.
 */
package com.dratemex.shopclientsba.utils.common.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class MulticheckPartentHolder  extends GroupViewHolder{


    /**
     * Filled by ButterKnife.bind in the constructor.
     */
    @BindView(R.id.txt_industry_name)
    public TextView txt_lab;

    public MulticheckPartentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
