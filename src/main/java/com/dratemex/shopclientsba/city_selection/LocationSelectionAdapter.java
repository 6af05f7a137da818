/*
 * Binds an expandable, multi-check list in which each group is a city and each child is one of its
 * locations. Child rows show the location name. Group rows show the city title followed by the
 * size of that group's selected set, for example "Paris (2)".
 */
package com.dratemex.shopclientsba.city_selection;

import com.dratemex.shopclientsba.city_selection.model.CityExpandableModel;
import com.dratemex.shopclientsba.utils.common.adapter.MultiSelectionAdapter;
import com.dratemex.shopclientsba.utils.common.model.Location;
import com.dratemex.shopclientsba.utils.common.view_holder.MultiCheckChildViewHolder;
import com.dratemex.shopclientsba.utils.common.view_holder.MulticheckPartentHolder;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class LocationSelectionAdapter extends MultiSelectionAdapter {
    public LocationSelectionAdapter(List groups) {
        super(groups);
    }

    @Override
    public void onBindCheckChildViewHolder(MultiCheckChildViewHolder holder, int flatPosition, CheckedExpandableGroup group, int childIndex) {
        // The superclass bind runs first; the label text is then overwritten with the location's
        // name.
        super.onBindCheckChildViewHolder(holder, flatPosition, group, childIndex);
        CityExpandableModel cityExpandableModels = (CityExpandableModel) group;
        holder.txt_child_label.setText(((Location) cityExpandableModels.getItems().get(childIndex)).getLocationName());
    }

    @Override
    public void onBindGroupViewHolder(MulticheckPartentHolder holder, int flatPosition, ExpandableGroup group) {
        CityExpandableModel cityExpandableModels = (CityExpandableModel) group;
        // selected is created only when a child is first checked, so a null set is shown as a
        // count of 0.
        if (cityExpandableModels.selected != null) {
            holder.txt_lab.setText(cityExpandableModels.getTitle() + " (" + cityExpandableModels.selected.size() + ")");
        } else {
            holder.txt_lab.setText(cityExpandableModels.getTitle() + " (0)");
        }
    }
}
