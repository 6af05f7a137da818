// Stand-in for the expandable-check-recyclerview library's CheckableChildRecyclerViewAdapter (the
// library is not served by the registry), written from the app's calls and built on the served
// expandablerecyclerview 1.0 ExpandableRecyclerViewAdapter. Check state lives in each group's
// selectedChildren. A click on a child row updates its group and then reports to the
// OnCheckChildClickListener; checkChild() changes state in code and reports to no listener.
package com.thoughtbot.expandablecheckrecyclerview;

import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class CheckableChildRecyclerViewAdapter<GVH extends GroupViewHolder, CCVH extends CheckableChildViewHolder>
        extends ExpandableRecyclerViewAdapter<GVH, CCVH> implements OnChildCheckChangedListener {

    private OnCheckChildClickListener childClickListener;

    public CheckableChildRecyclerViewAdapter(List<? extends CheckedExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public CCVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        CCVH holder = onCreateCheckChildViewHolder(parent, viewType);
        holder.setOnChildCheckedListener(this);
        return holder;
    }

    @Override
    public void onBindChildViewHolder(CCVH holder, int flatPosition, ExpandableGroup group, int childIndex) {
        CheckedExpandableGroup checkedGroup = (CheckedExpandableGroup) group;
        holder.onBindViewHolder(flatPosition, checkedGroup.isChildChecked(childIndex));
        onBindCheckChildViewHolder(holder, flatPosition, checkedGroup, childIndex);
    }

    /** A child row was clicked: record the new state in its group, then tell the click listener. */
    @Override
    public void onChildCheckChanged(View view, boolean checked, int flatPos) {
        if (flatPos < 0) {
            return;
        }
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(flatPos);
        CheckedExpandableGroup group = (CheckedExpandableGroup) expandableList.getExpandableGroup(listPosition);
        int childIndex = listPosition.childPos;
        group.onChildClicked(childIndex, checked);
        if (childClickListener != null) {
            childClickListener.onCheckChildCLick(view, checked, group, childIndex);
        }
    }

    public void setChildClickListener(OnCheckChildClickListener listener) {
        this.childClickListener = listener;
    }

    /** Sets a child's checked state in code and redraws its row if it is shown. */
    public void checkChild(boolean checked, int groupIndex, int childIndex) {
        CheckedExpandableGroup group = (CheckedExpandableGroup) getGroups().get(groupIndex);
        group.onChildClicked(childIndex, checked);
        if (isGroupExpanded(groupIndex)) {
            notifyItemChanged(flatChildPosition(groupIndex, childIndex));
        }
    }

    /** Flat list position of a child of an expanded group. */
    private int flatChildPosition(int groupIndex, int childIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += 1;
            if (isGroupExpanded(i)) {
                position += getGroups().get(i).getItemCount();
            }
        }
        return position + 1 + childIndex;
    }

    public abstract CCVH onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCheckChildViewHolder(CCVH holder, int flatPosition, CheckedExpandableGroup group, int childIndex);
}
