/*
 * Shows the events of the day picked on a horizontal date strip and lets the user mark them done,
 * cancel them or open them for editing. A date pick or a pull to refresh calls loadEvents, which
 * fetches that day's events and installs a new MyCalendarAdapter over the result, with this
 * fragment as its click listener. Done and cancel ask for confirmation, then send a status change
 * through updateEvent, and the returned event goes back to the adapter to redraw that row. The
 * first day comes from the selectedDate argument, or from the current time when there are no
 * arguments.
 */
package com.dratemex.shopclientsba.my_calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.my_calendar.interfaces.CalendarItemClick;
import com.dratemex.shopclientsba.my_calendar.interfaces.EventActions;
import com.dratemex.shopclientsba.my_calendar.model.Event;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCalendarFragment extends BaseFragment implements DatePickerListener, SwipeRefreshLayout.OnRefreshListener, CalendarItemClick {

    @BindView(R.id.txt_indexes)
    TextView txt_indexes;
    @BindView(R.id.datePicker)
    HorizontalPicker datePicker;
    @BindView(R.id.rv_events)
    RecyclerView rv_events;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Replaced by a new adapter on every successful load.
     */
    MyCalendarAdapter myCalendarAdapter;

    /**
     * The day whose events are shown. loadEvents compares it by reference to spot answers that
     * arrive late.
     */
    DateTime selectedDate;

    /**
     * Stores the day as epoch milliseconds under the selectedDate key, which onCreateView reads
     * back.
     */
    public static MyCalendarFragment getInstance(long selectedDate) {
        MyCalendarFragment myCalendarFragment = new MyCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("selectedDate", selectedDate);
        myCalendarFragment.setArguments(bundle);
        return myCalendarFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_calendar, container, false);
        ButterKnife.bind(this, view);
        datePicker.setListener(this)
                .setDateSelectedColor(Color.LTGRAY)
                .setDateSelectedTextColor(Color.DKGRAY)
                .setMonthAndYearTextColor(Color.LTGRAY)
                .setTodayButtonTextColor(getResources().getColor(R.color.golden))
                .setTodayDateTextColor(getResources().getColor(R.color.colorPrimary))
                .setTodayDateBackgroundColor(Color.GRAY)
                .setUnselectedDayTextColor(Color.LTGRAY)
                .setDayOfWeekTextColor(Color.LTGRAY)
                .setUnselectedDayTextColor(getResources().getColor(R.color.golden))
                .showTodayButton(false)
                .init();
        datePicker.setBackgroundColor(Color.DKGRAY);
        if (getArguments() != null) {
            // setDate is posted so it runs on the UI thread after onCreateView has returned. When
            // the key is missing, the current time is used.
            datePicker.post(() -> {
                datePicker.setDate(new DateTime(getArguments().getLong("selectedDate", (new Date()).getTime())));
            });

            // Set directly as well, so a refresh before any date pick still has a day to load.
            selectedDate = new DateTime(getArguments().getLong("selectedDate", (new Date()).getTime()));
        } else {
            datePicker.post(() -> {
                datePicker.setDate(new DateTime().plusDays(0));
            });

            selectedDate = new DateTime(new Date());
        }
        // Vertical list; it has no adapter until the first load succeeds.
        rv_events.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipe_refresh_layout.setEnabled(true);
        swipe_refresh_layout.setOnRefreshListener(this);

        return view;
    }

    /**
     * Example: a Calendar at 09:05 on 7 March gives "Event of 09:05 3/7", since MONTH counts from
     * zero and needs the +1.
     */
    protected String getEventTitle(Calendar time) {
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSelected(DateTime dateSelected) {
        // Replacing the reference is what makes answers to earlier requests count as stale in
        // loadEvents.
        this.selectedDate = dateSelected;
        loadEvents();
    }

    /**
     * Does nothing when no day is set. Otherwise it shows both the refresh spinner and the
     * progress dialog, then requests the events for selectedDate as epoch milliseconds.
     */
    public void loadEvents() {
        if (selectedDate != null) {
            // Captured so the callback can tell whether selectedDate has been replaced since this
            // request was sent.
            DateTime requestedDate = selectedDate;
            swipe_refresh_layout.setRefreshing(true);
            showProgressDialog();
            RestClient.makeAPI().getEventsForDate(selectedDate.toDate().getTime()).enqueue(new Callback<CoreResponse<List<Event>>>() {
                @Override
                public void onResponse(Call<CoreResponse<List<Event>>> call, Response<CoreResponse<List<Event>>> response) {
                    RestClient.printCall(call, response, "getEventsForDate");
                    // A late answer to an earlier request, made before another day was picked or
                    // the list reloaded, is dropped; the latest request's answer shows.
                    if (requestedDate != selectedDate)
                        return;
                    // Both indicators are cleared before the body is checked, so they stop on
                    // every response to the latest request.
                    hideProgressDialog();
                    swipe_refresh_layout.setRefreshing(false);
                    // A missing body or response object leaves the current list in place and shows
                    // a toast.
                    if (response != null && response.body() != null && response.body().getResponseObject() != null) {

                        // A fresh adapter gets the returned list, so row positions match the
                        // indexes in this response.
                        myCalendarAdapter = new MyCalendarAdapter(getActivity(), response.body().getResponseObject(), MyCalendarFragment.this);
                        rv_events.setAdapter(myCalendarAdapter);
                        myCalendarAdapter.notifyDataSetChanged();
                        // An empty list shows the no-data text instead.
                        if (response.body().getResponseObject().size() > 0) {
                            tv_no_data.setVisibility(View.GONE);
                        } else {
                            tv_no_data.setVisibility(View.VISIBLE);

                        }
                        // The host's title count is set from the list size, for example "My
                        // Calendar (4)". If the host is not a MyCalendarActivity, the cast throws
                        // and the exception is only printed, leaving the list shown.
                        try {
                            ((MyCalendarActivity) getActivity()).updateCount("My Calendar (" + response.body().getResponseObject().size() + ")", response.body().getResponseObject().size());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Utils.toast(getActivity(), "Invalid data");
                    }
                }

                @Override
                public void onFailure(Call<CoreResponse<List<Event>>> call, Throwable t) {
                    // Failures skip the staleness check and clear both indicators every time.
                    hideProgressDialog();
                    swipe_refresh_layout.setRefreshing(false);
                    t.printStackTrace();
                    Utils.toast(getActivity(), "Failed to load events.");
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        loadEvents();
    }


    @Override
    public void done(Event event, int position, EventActions eventActions) {
        // Yes sends status 1 through updateEvent; No closes the dialog with no change.
        Dialogs.alertDialog(getActivity(), "Update Event Status?", "Please confirm your action!", "Yes", "No", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                HashMap<String, Object> data = new HashMap<>();
                data.put("status", 1);

                updateEvent(event, position, data, eventActions);

            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        });

    }

    @Override
    public void edit(Event event, int position, EventActions eventActions) {
        // Only the event id goes to CreateEventActivity, along with the false flag as given.
        startActivity(CreateEventActivity.makeIntent(getActivity(), event.getEventID(), false));

    }

    /**
     * Sends the field map for the event's id. A response carrying an event is handed to
     * eventActions with the original position. An empty body or a network failure only shows a
     * toast and leaves the row unchanged.
     */
    public void updateEvent(Event event, int position, HashMap<String, Object> data, EventActions eventActions) {
        RestClient.makeAPI().updateEvent(event.getEventID(), data).enqueue(new Callback<CoreResponse<Event>>() {
            @Override
            public void onResponse(Call<CoreResponse<Event>> call, Response<CoreResponse<Event>> response) {
                RestClient.printCall(call, response, "updateEvent");
                if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                    eventActions.onEventUpdated(response.body().getResponseObject(), position);
                } else {
                    Utils.toast(getActivity(), "Invalid response!");
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<Event>> call, Throwable t) {
                Utils.toast(getActivity(), "Failed to update details");
            }
        });

    }

    @Override
    public void cancel(Event event, int position, EventActions eventActions) {
        // Same flow as done, except that confirming sends status 2.
        Dialogs.alertDialog(getActivity(), "Cancel Event?", "Please confirm your action!", "Yes", "No", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                HashMap<String, Object> data = new HashMap<>();
                data.put("status", 2);

                updateEvent(event, position, data, eventActions);

            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        });
    }
}
