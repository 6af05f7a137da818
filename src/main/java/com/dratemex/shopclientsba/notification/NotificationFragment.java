/*
 * Fetches notifications through RestClient and shows them in a vertical RecyclerView with
 * pull-to-refresh, sending clicks on a row's button to other screens. onCreateView and onRefresh
 * both reset the list and adapter to null and call loadNotifications, whose callback passes the
 * response to displayNotificaitons. That method appends any non-empty page, builds the adapter
 * when none exists and puts the item count into the NotificationActivity title. onItemClick reads
 * the type and entity id from the adapter's map and starts SubmitLeadActivity or
 * MyCalendarActivity.
 */
package com.dratemex.shopclientsba.notification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.lead.SubmitLeadActivity;
import com.dratemex.shopclientsba.my_calendar.MyCalendarActivity;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.interfaces.OnAdapterItemClick;
import com.dratemex.shopclientsba.utils.common.model.SCNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnAdapterItemClick {

    @BindView(R.id.rv_statics)
    RecyclerView rv_notifications;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    NotificationAdapter notificationAdapter;

    /**
     * Both start at 0 and are sent unchanged with each request; with pageLimit at 0, the last
     * clause of the scroll test always holds.
     */
    int currentPage = 0;
    int pageLimit = 0;
    /**
     * Set by displayNotificaitons: true after an empty or unusable response, false after a page
     * that has items.
     */
    boolean isLastPage;
    boolean isLoading;

    List<SCNotification> scNotifications;

    private HashMap<String, Object> filters;


    public static NotificationFragment getInstance() {
        return new NotificationFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statics, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_notifications.setLayoutManager(layoutManager);
        swipe_refresh_layout.setOnRefreshListener(this);

        rv_notifications.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Example: 8 rows on screen starting at position 12, with 20 in total, gives 8 +
                // 12 >= 20, so the end is reached. findFirstVisibleItemPosition returns -1 when
                // nothing is laid out, which the >= 0 check rules out.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage && ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= pageLimit)) {
                    loadMoreItems();
                }
            }
        });

        // A view made anew (e.g. back from the back stack) gets a new adapter and loads the list afresh.
        scNotifications = null;
        notificationAdapter = null;
        loadNotifications();

        return view;
    }


    private void loadNotifications() {
        showProgressDialog();
        // The request runs asynchronously, and whichever callback fires hides the progress dialog
        // shown above.
        RestClient.makeAPI().getNotifications(currentPage, pageLimit).enqueue(new Callback<CoreResponse<List<SCNotification>>>() {
            @Override
            public void onResponse(Call<CoreResponse<List<SCNotification>>> call, Response<CoreResponse<List<SCNotification>>> response) {
                displayNotificaitons(response);
                hideProgressDialog();
                swipe_refresh_layout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<CoreResponse<List<SCNotification>>> call, Throwable t) {
                // On failure the list and adapter fields are left as they are; after a refresh
                // both are null, yet the RecyclerView keeps the adapter it already had, so the old
                // rows stay visible.
                swipe_refresh_layout.setRefreshing(false);
                hideProgressDialog();
                t.printStackTrace();
                Utils.toast(getActivity(), "Failed to get notifications");
            }
        });
    }

    private void displayNotificaitons(Response<CoreResponse<List<SCNotification>>> response) {

        // Three outcomes: a non-empty list is appended and clears isLastPage. An empty list sets
        // isLastPage and shows a toast. A missing body, such as Retrofit gives for a non-2xx
        // reply, also sets isLastPage, with a different toast.
        if (response != null && response.body() != null && response.body().getResponseObject() != null) {

            if (response.body().getResponseObject().size() > 0) {

                if (scNotifications == null) {
                    scNotifications = new ArrayList<>();
                }
                scNotifications.addAll(response.body().getResponseObject());
                isLastPage = false;
            } else {

                isLastPage = true;
                Utils.toast(getActivity(), "No more data/Reached Last page!!");
            }
        } else {
            isLastPage = true;
            Utils.toast(getActivity(), "Unexpected response!!");
        }

        // A null adapter means a first load or a reset, so a new one is built and set on the view
        // even when scNotifications is still null, which shows zero rows.
        if (notificationAdapter == null) {
            notificationAdapter = new NotificationAdapter(getActivity(), scNotifications, this);
            rv_notifications.setAdapter(notificationAdapter);
        } else {
            notificationAdapter.addNotification(scNotifications);
        }
        // With 12 rows the title reads "My Notifications (12)"; this runs after every response,
        // empty ones included, and only when the host is NotificationActivity.
        if (getActivity() instanceof NotificationActivity) {
            ((NotificationActivity) getActivity()).updateCount(1, "My Notifications (" + notificationAdapter.getItemCount() + ")", notificationAdapter.getItemCount());
        }
    }


    private void loadMoreItems() {

    }

    @Override
    public void onRefresh() {
        // Same reset as in onCreateView; the swipe spinner is stopped in the request's callbacks.
        scNotifications = null;
        notificationAdapter = null;
        loadNotifications();
    }

    @Override
    public void onItemClick(HashMap<String, Object> map) {
        // Casting the map values unboxes them, so a missing "type" throws NullPointerException.
        // Types without a case do nothing, and each listed case needs "scNotificationEntityId" to
        // be present.
        switch ((int) map.get("type")) {
            case Constants.NOTIFICATION_NEED_SHARE:
                // Need-share clicks use the makeIntent overload that takes a true flag, while lead
                // timeline clicks use the one without it; both pass the entity id.
                getActivity().startActivity(SubmitLeadActivity.makeIntent(getActivity(), true, (long) map.get("scNotificationEntityId")));
                break;
            case Constants.NOTIFICATION_LEAD_TIME_LINE_UPDATES:
                getActivity().startActivity(SubmitLeadActivity.makeIntent(getActivity(), (long) map.get("scNotificationEntityId")));
                break;
            case Constants.NOTIFICATION_CALENDAR_UPDATES:
                getActivity().startActivity(MyCalendarActivity.makeIntent(getActivity(), (long) map.get("scNotificationEntityId")));
                break;
        }
    }
}
