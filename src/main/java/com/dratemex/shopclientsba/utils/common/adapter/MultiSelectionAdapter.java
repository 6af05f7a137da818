/*
 * Adapts a list of expandable, checkable groups to a RecyclerView, with separate row layouts for
 * group headers and checkable children. The base adapter from the expandable check library tracks
 * expansion and check state; this class only creates the holders and fills their texts. Group
 * headers show the group title with the count of its selected items, and children show their need
 * sector name. Groups of any other model type leave the holder texts unchanged.
 */
package com.dratemex.shopclientsba.utils.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.need_selection.model.NeedIndustryExpandableModel;
import com.dratemex.shopclientsba.utils.common.model.NeedSector;
import com.dratemex.shopclientsba.utils.common.view_holder.MultiCheckChildViewHolder;
import com.dratemex.shopclientsba.utils.common.view_holder.MulticheckPartentHolder;
import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class MultiSelectionAdapter
        extends CheckableChildRecyclerViewAdapter<MulticheckPartentHolder, MultiCheckChildViewHolder> {

    /**
     * The raw list goes straight to the base adapter, which uses it for the groups and their
     * children.
     */
    public MultiSelectionAdapter(List expandableModels) {
        super(expandableModels);
    }

    @Override public MulticheckPartentHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new MulticheckPartentHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tittle_view, parent, false));
    }

    @Override
    public MultiCheckChildViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        return new MultiCheckChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_content_view, parent, false));
    }

    @Override
    public void onBindCheckChildViewHolder(MultiCheckChildViewHolder holder, int flatPosition,
            CheckedExpandableGroup group, int childIndex) {
        // Children are cast to NeedSector, so every item of such a group must be one, or the cast
        // throws.
        if (group instanceof NeedIndustryExpandableModel) {
            NeedIndustryExpandableModel needIndustryExpandableModel = (NeedIndustryExpandableModel) group;
            holder.txt_child_label.setText(
                    ((NeedSector) needIndustryExpandableModel.getItems().get(childIndex)).getNeedSector());
        }
    }

    @Override public void onBindGroupViewHolder(MulticheckPartentHolder holder, int flatPosition, ExpandableGroup group) {
        if (group instanceof NeedIndustryExpandableModel) {
            NeedIndustryExpandableModel needIndustryExpandableModel = (NeedIndustryExpandableModel) group;
            // A null selection shows as zero: a group titled "Fruit" reads "Fruit (0)", and with
            // three selected items it reads "Fruit (3)".
            if(needIndustryExpandableModel.selected != null){
                holder.txt_lab.setText(needIndustryExpandableModel.getTitle() + " (" +
                        needIndustryExpandableModel.selected.size() + ")");
            } else {
                holder.txt_lab.setText(needIndustryExpandableModel.getTitle() + " (" +
                        0 + ")");
            }
        }
    }

}
