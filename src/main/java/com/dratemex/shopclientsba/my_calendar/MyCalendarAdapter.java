/*
 * Shows one day's calendar events as timeline rows and lets each row report done, edit and cancel
 * taps. onBindViewHolder first decides which actions a row offers by comparing its due day with
 * today. It then paints the row by its status and, for pending rows, by its event type. Taps go to
 * the CalendarItemClick given at construction, along with this adapter as the EventActions. The
 * listener can later call onEventUpdated, which replaces the list entry and rebinds only that row,
 * writing into the list passed to the constructor.
 */
package com.dratemex.shopclientsba.my_calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.my_calendar.interfaces.CalendarItemClick;
import com.dratemex.shopclientsba.my_calendar.interfaces.EventActions;
import com.dratemex.shopclientsba.my_calendar.model.Event;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.DateUtils;
import com.dratemex.shopclientsba.utils.Utils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class MyCalendarAdapter extends RecyclerView.Adapter<MyCalendarAdapter.MyCalendarViewHolder> implements EventActions {

    /**
     * May be null; getItemCount then reports no rows.
     */
    List<Event> events;
    Context context;
    /**
     * Receives the action taps of every row.
     */
    CalendarItemClick calendarItemClick;

    /**
     * Keeps the given list by reference, so updates through udpateEvent write into that same list.
     */
    public MyCalendarAdapter(Context context, List<Event> events, CalendarItemClick calendarItemClick) {
        this.events = events;
        this.context = context;
        this.calendarItemClick = calendarItemClick;
    }

    @Override
    public MyCalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType is handed to the holder, whose timeline marker uses
        // it when drawing its line.
        return new MyCalendarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendarevent, parent, false), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Derived only from the row's position and the item count, so rows at the ends of the list
        // can get a different type from those in between.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(MyCalendarViewHolder holder, int position) {
        // The event is captured here and reused by the click listeners below, so a tap acts on the
        // event this row was bound with.
        Event event = events.get(position);

        // All four timestamps go through DateUtils.removeTime so they are compared on the same
        // basis. nextDate is one day ahead of today and previsousDate one day behind it.
        long dueDate = DateUtils.removeTime(new Date(event.getDue())).getTime();
        long nextDate = DateUtils.removeTime(DateUtils.getxDaysinFuture(1)).getTime();
        long previsousDate = DateUtils.removeTime(DateUtils.getxDaysinPast(1)).getTime();
        long currentDate = DateUtils.removeTime(new Date()).getTime();

        // A recycled holder may have hidden any of these for another row, so all start visible
        // and the checks below hide what this row does not offer.
        holder.action_container.setVisibility(View.VISIBLE);
        holder.view_divider.setVisibility(View.VISIBLE);
        holder.txt_done.setVisibility(View.VISIBLE);
        holder.txt_edit.setVisibility(View.VISIBLE);
        // Worked example with today as day D: an event due on D keeps every action, one due on D+1
        // or later loses Done, and one due on D-1 or earlier loses Edit. Only a due value strictly
        // between D-1 and D+1 that is not D reaches the last branch, which hides the whole action
        // bar and its divider.
        if (dueDate == currentDate) {
            // Repeats the reset above, so a row due today offers every action.
            holder.action_container.setVisibility(View.VISIBLE);
            holder.view_divider.setVisibility(View.VISIBLE);
        } else if (dueDate >= nextDate) {
            holder.txt_done.setVisibility(View.GONE);
        } else if (dueDate <= previsousDate) {
            holder.txt_edit.setVisibility(View.GONE);
        } else {
            holder.action_container.setVisibility(View.GONE);
            holder.view_divider.setVisibility(View.GONE);
        }

        // A title that is null, only whitespace, or NA after trimming (for example "  NA ") hides
        // the title view; any other title is shown.
        if (event.getTittle() != null && event.getTittle().trim().length() > 0 && !event.getTittle().trim().equals("NA")) {
            holder.txt_tittle.setVisibility(View.VISIBLE);
            holder.txt_tittle.setText(Utils.getString(event.getTittle()));
        } else {
            holder.txt_tittle.setVisibility(View.GONE);
        }
        // The message is set on every bind, unlike the title, which can be hidden.
        holder.txt_message.setText(Utils.getString(event.getMessage()));


        try {
            // If the due value cannot be parsed, the trace is printed and the time view keeps
            // whatever text it already had.
            holder.txt_time.setText(DateUtils.getTime(event.getDue()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The three action icons are rebuilt on every bind at size 14, tinted green, grey and red.
        Drawable done = Utils.getAwesomeDrawable(holder.txt_done.getContext(), FontAwesome.Icon.faw_check_circle_o, R.color.green, 14);
        holder.txt_done.setCompoundDrawablesWithIntrinsicBounds(done, null, null, null);

        Drawable update = Utils.getAwesomeDrawable(holder.txt_edit.getContext(), FontAwesome.Icon.faw_cog, R.color.grey, 14);
        holder.txt_edit.setCompoundDrawablesWithIntrinsicBounds(update, null, null, null);

        Drawable cancel = Utils.getAwesomeDrawable(holder.txt_cancel.getContext(), FontAwesome.Icon.faw_times_circle_o, R.color.red, 14);
        holder.txt_cancel.setCompoundDrawablesWithIntrinsicBounds(cancel, null, null, null);

        // status: 0 pending, 1 done, 2 cancelled
        switch (event.getStatus()) {
            case 0:

                // For a pending row, each known event type sets its own label, icon and colour.
                // The label names the extra data when present and otherwise falls back to the
                // type's fixed name, and one colour is used for both the row background and the
                // label text.
                switch (event.getEventType()) {
                    case Constants.EVENT_FACE_TO_FACE:
                        if (event.getExtraData() != null) {
                            holder.txt_event_type.setText("Face to Face Meeting with " + event.getExtraData());
                        } else {
                            holder.txt_event_type.setText(Constants.EVENT_FACE_TO_FACE_NAME);
                        }

                        // The type icon is drawn white at size 20 so it stands out on the coloured
                        // row background set next.
                        holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), Constants.EVENT_FACE_TO_FACE_ICON, R.color.white, 20));
                        holder.wrapper_background.setBackgroundResource(R.color.golden);
                        holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.golden));
                        break;
                    case Constants.EVENT_EMAIL:
                        if (event.getExtraData() != null) {
                            holder.txt_event_type.setText("E-Mail Follow Up for " + event.getExtraData());
                        } else {
                            holder.txt_event_type.setText(Constants.EVENT_EMAIL_NAME);
                        }

                        holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), Constants.EVENT_EMAIL_ICON, R.color.white, 20));
                        holder.wrapper_background.setBackgroundResource(R.color.red);
                        holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.red));
                        break;

                    case Constants.EVENT_CALL:
                        if (event.getExtraData() != null) {
                            holder.txt_event_type.setText("Follow Up Call with " + event.getExtraData());
                        } else {
                            holder.txt_event_type.setText(Constants.EVENT_CALL_NAME);
                        }

                        holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), Constants.EVENT_CALL_ICON, R.color.white, 20));
                        holder.wrapper_background.setBackgroundResource(R.color.light_green);
                        holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.light_green));
                        break;

                    case Constants.EVENT_DOCUMENT_COLLECTION:
                        if (event.getExtraData() != null) {
                            holder.txt_event_type.setText("Documents Collection from " + event.getExtraData());
                        } else {
                            holder.txt_event_type.setText(Constants.EVENT_DOCUMENT_COLLECTION_NAME);
                        }


                        holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), Constants.EVENT_DOCUMENT_COLLECTION_ICON, R.color.white, 20));
                        holder.wrapper_background.setBackgroundResource(R.color.awesome_orange);
                        holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.awesome_orange));
                        break;

                    case Constants.EVENT_PAYMENT_COLLECTION:
                        if (event.getExtraData() != null) {
                            holder.txt_event_type.setText("Payment Collection from " + event.getExtraData());
                        } else {
                            holder.txt_event_type.setText(Constants.EVENT_PAYMENT_COLLECTION_NAME);
                        }
                        holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), Constants.EVENT_PAYMENT_COLLECTION_ICON, R.color.white, 20));
                        holder.wrapper_background.setBackgroundResource(R.color.awesome_purple);
                        holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.awesome_purple));
                        break;

                    case Constants.EVENT_CLIENT_QUERIES:
                        if (event.getExtraData() != null) {
                            holder.txt_event_type.setText("Client queries from " + event.getExtraData());
                        } else {
                            holder.txt_event_type.setText(Constants.EVENT_CLIENT_QUERIES_NAME);
                        }
                        holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), Constants.EVENT_CLIENT_QUERIES_ICON, R.color.white, 20));
                        holder.wrapper_background.setBackgroundResource(R.color.awesome_dark_green);
                        holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.awesome_dark_green));
                        break;

                    case Constants.EVENT_OTHER:
                        if (event.getExtraData() != null) {
                            holder.txt_event_type.setText("Co-ordinate(Other) with " + event.getExtraData());
                        } else {
                            holder.txt_event_type.setText(Constants.EVENT_OTHER_NAME);
                        }
                        holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), Constants.EVENT_OTHER_ICON, R.color.white, 20));
                        holder.wrapper_background.setBackgroundResource(R.color.pink);
                        holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.pink));
                        break;
                    // Any type not matched above is shown as Other, with a generic info icon, in
                    // pink.
                    default:
                        holder.txt_event_type.setText(Constants.EVENT_OTHER_NAME);
                        holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), FontAwesome.Icon.faw_info, R.color.white, 20));
                        holder.wrapper_background.setBackgroundResource(R.color.pink);
                        holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.pink));
                        break;

                }
                break;

            // Done and cancelled rows hide the action bar and divider whatever the date checks
            // above set, and label the row with the event's own type name in the status colour.
            case 1:
                holder.view_divider.setVisibility(View.GONE);
                holder.action_container.setVisibility(View.GONE);
                // The check and cross icons replace the type icon, so done and cancelled rows look
                // alike whatever their event type.
                holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), FontAwesome.Icon.faw_check, R.color.white, 20));
                holder.wrapper_background.setBackgroundResource(R.color.green);
                holder.txt_event_type.setText(Utils.getString(event.getType()));
                holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.green));
                break;

            case 2:
                holder.view_divider.setVisibility(View.GONE);
                holder.action_container.setVisibility(View.GONE);
                holder.eventImage.setBackground(Utils.getAwesomeDrawable(holder.eventImage.getContext(), FontAwesome.Icon.faw_times, R.color.white, 20));
                holder.wrapper_background.setBackgroundResource(R.color.red);
                holder.txt_event_type.setText(Utils.getString(event.getType()));
                holder.txt_event_type.setTextColor(holder.txt_event_type.getContext().getResources().getColor(R.color.red));
                break;
        }


        // Listeners are set again on every bind, so a recycled holder does not keep the previous
        // row's event. Each one passes this adapter so the result can come back through
        // onEventUpdated.
        holder.txt_done.setOnClickListener(view -> calendarItemClick.done(event, position, this));

        holder.txt_edit.setOnClickListener(view -> calendarItemClick.edit(event, position, this));

        holder.txt_cancel.setOnClickListener(view -> calendarItemClick.cancel(event, position, this));
    }


    @Override
    public int getItemCount() {
        // Zero when no list was supplied.
        return events != null ? events.size() : 0;
    }


    @Override
    public void onEventUpdated(Event updatedEvent, int position) {
        // Called by the listener once an update has succeeded; it only delegates to udpateEvent.
        udpateEvent(updatedEvent, position);
    }

    /**
     * Replaces the event at position and rebinds just that row, so its status colours and actions
     * are redrawn. Example: with 3 events, position 2 is replaced, while position 3 fails the size
     * check; the stack trace is printed and a toast reads "Failed to update : 3".
     */
    public void udpateEvent(Event updatedEvent, int position) {
        if (events != null && events.size() > position) {
            events.set(position, updatedEvent);
            // notifyItemChanged makes onBindViewHolder run again for this position only.
            MyCalendarAdapter.this.notifyItemChanged(position);
        } else {
            try {
                throw new Exception("Invalid event update!!");
            } catch (Exception ex) {
                ex.printStackTrace();
                Utils.toast(context, "Failed to update : " + position);
            }
        }
    }


    /**
     * Holds the views of one row; ButterKnife fills the annotated fields when the constructor
     * binds them.
     */
    public static class MyCalendarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wrapper_background)
        RelativeLayout wrapper_background;

        @BindView(R.id.eventImage)
        ImageView eventImage;
        @BindView(R.id.txt_tittle)
        AppCompatTextView txt_tittle;
        @BindView(R.id.txt_message)
        AppCompatTextView txt_message;
        @BindView(R.id.txt_event_type)
        AppCompatTextView txt_event_type;
        @BindView(R.id.txt_time)
        AppCompatTextView txt_time;
        @BindView(R.id.time_marker)
        TimelineView time_marker;
        @BindView(R.id.txt_done)
        TextView txt_done;
        @BindView(R.id.txt_cancel)
        TextView txt_cancel;
        @BindView(R.id.txt_edit)
        TextView txt_edit;
        @BindView(R.id.txt_action)
        TextView txt_action;
        @BindView(R.id.action_container)
        LinearLayout action_container;
        @BindView(R.id.view_divider)
        View view_divider;

        public MyCalendarViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must come after binding, since time_marker is null until then. The view type decides
            // how the timeline line is set up.
            time_marker.initLine(viewType);

            // Hidden by default; onBindViewHolder shows it only for a usable title.
            txt_tittle.setVisibility(View.GONE);
        }

    }
}
