/*
 * Shows a list of change records as a vertical timeline in a RecyclerView. getItemViewType asks
 * the timeline library for a type based on position and count, and that type is passed into each
 * new holder to set up its line drawing; binding then fills in the date and the HTML message text.
 * The istimeline flag picks one of two row styles: timeline mode shows the marker and highlights
 * the first row, while the other mode hides the marker and appends the user id to the date. The
 * list may be null, in which case the adapter reports zero rows.
 */
package com.dratemex.shopclientsba.timeline;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.model.ChangesTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {

    /**
     * Null when the Set constructor receives null; getItemCount counts that as zero rows.
     */
    List<ChangesTracker> timeline;
    Context context;
    AdapterClicks adapterClicks;
    boolean istimeline;

    /**
     * Copies the set into a new list so that rows get positions; row order follows the set's
     * iteration order.
     */
    public TimelineAdapter(Set<ChangesTracker> timelineList, Context context, AdapterClicks listener, boolean istimelineother) {
        if (timelineList != null) {
            this.timeline = new ArrayList<>();
            this.timeline.addAll(timelineList);
        }
        this.context = context;
        this.adapterClicks = listener;
        istimeline = istimelineother;
    }

    public TimelineAdapter(List<ChangesTracker> timelineChanges, Context context, AdapterClicks listener, boolean istimelineother) {
        this.context = context;
        this.adapterClicks = listener;
        // Keeps the caller's list itself rather than a copy.
        this.timeline = timelineChanges;
        istimeline = istimelineother;
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimelineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The library derives the type from the position relative to the count, so rows at the
        // ends can get a different type than inner rows; it must be recomputed whenever the count
        // changes.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        ChangesTracker timelineObj = timeline.get(position);
        if (istimeline) {
            holder.text_timeline_date.setText(timelineObj.getChangeOnDate());
        } else {
            // In non-timeline mode the date is followed by " by SC_ID : " and then the record's
            // user id.
            holder.text_timeline_date.setText(timelineObj.getChangeOnDate() + " by SC_ID : " + timelineObj.getUserId());
        }
        // The single-argument Html.fromHtml is deprecated from API 24 (N), so the flags overload
        // is used there and the old form only on earlier devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.text_timeline_title.setText(Html.fromHtml(timelineObj.getMessage(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.text_timeline_title.setText(Html.fromHtml(timelineObj.getMessage()));
        }

        if (istimeline) {
            holder.time_view.setVisibility(View.VISIBLE);
            // Only position 0, the first element of the list, gets the active marker; every other
            // row gets the inactive one.
            if (position == 0) {
                holder.time_view.setMarker(context.getResources().getDrawable(R.drawable.ic_marker_active));
            } else {
                holder.time_view.setMarker(context.getResources().getDrawable(R.drawable.ic_marker_inactive));
            }
        } else {
            // GONE rather than INVISIBLE, so the marker takes no space in this mode.
            holder.time_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return timeline != null ? timeline.size() : 0;
    }

    /**
     * Its fields are filled by the generated ViewBinding when ButterKnife.bind runs.
     */
    public static class TimelineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_timeline_date)
        AppCompatTextView text_timeline_date;
        @BindView(R.id.text_timeline_title)
        AppCompatTextView text_timeline_title;
        @BindView(R.id.time_marker)
        com.github.vipulasri.timelineview.TimelineView time_view;

        public TimelineViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must come after bind, since time_view is null until the binding fills it; viewType
            // is the value from getItemViewType.
            time_view.initLine(viewType);
        }
    }
}
