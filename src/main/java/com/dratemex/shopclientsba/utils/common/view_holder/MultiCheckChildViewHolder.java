/*
 * The view holder for a checkable child row in the expandable-check RecyclerView library; the
 * library toggles the checked state through the CheckedTextView returned by getCheckable.
 */
package com.dratemex.shopclientsba.utils.common.view_holder;

import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

public class MultiCheckChildViewHolder  extends CheckableChildViewHolder{


    @BindView(R.id.txt_sector_name)
    public CheckedTextView txt_child_label;

    public MultiCheckChildViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated field from the row view.
        ButterKnife.bind(this,itemView);
    }

    @Override
    public Checkable getCheckable() {
        return txt_child_label;
    }
}
