/*
 * Displays a set of change records, passed in through the fragment arguments, as a timeline list.
 * newInstance puts the set and a mode flag in the arguments bundle, and onCreate reads them back
 * and copies the set into a list. onCreateView then binds the views and hands that list to a
 * TimelineAdapter. Swipe-to-refresh is turned off, and an empty or absent set shows a toast
 * instead of setting an adapter.
 */
package com.dratemex.shopclientsba.timeline;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.model.ChangesTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TimelineFragment extends BaseFragment implements AdapterClicks {

    final String TAG = TimelineFragment.class.getSimpleName();
    long need_id;
    TimelineAdapter timelineAdapter;
    @BindView(R.id.rv_statics)
    RecyclerView rv_statics;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    List<ChangesTracker> timeline;
    boolean istimeline;
    Set<ChangesTracker> timelineList;

    public TimelineFragment() {
        // Required empty public constructor
    }

    /**
     * The concrete HashSet type is taken because it is Serializable, which putSerializable needs;
     * the cast in onCreate relies on the same type.
     */
    public static TimelineFragment newInstance(HashSet<ChangesTracker> timelineList, boolean istimelinetype) {
        TimelineFragment fragment = new TimelineFragment();
        Bundle args = new Bundle();
        args.putSerializable("timelineList", timelineList);
        args.putBoolean("istimeline", istimelinetype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            need_id = getArguments().getLong("need_id", 0);
            istimeline = getArguments().getBoolean("istimeline", false);
            // A missing key leaves timelineList null and timeline an empty list.
            if (getArguments().containsKey("timelineList"))
                timelineList = (HashSet<ChangesTracker>) getArguments().getSerializable("timelineList");
            else {
                timelineList = null;

            }
            // If the arguments are null, this is never reached and timeline stays null, which
            // loadTimeLine also treats as no data.
            timeline = new ArrayList<>();
            if (timelineList != null) {
                timeline.addAll(timelineList);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statics, container, false);
        // Binding must come before rv_statics and swipeRefreshLayout are used below.
        ButterKnife.bind(this, view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_statics.setLayoutManager(layoutManager);
        loadTimeLine();
        swipeRefreshLayout.setEnabled(false);
        return view;
    }

    /**
     * Needs the views bound and timeline prepared by onCreate. With no rows it shows a toast and
     * leaves the RecyclerView without an adapter. The progress dialog is shown and hidden within
     * this one synchronous call.
     */
    private void loadTimeLine() {
        showProgressDialog();
        if (timeline != null && timeline.size() > 0) {
            timelineAdapter = new TimelineAdapter(timeline, getActivity(), this, istimeline);
            rv_statics.setAdapter(timelineAdapter);
            timelineAdapter.notifyDataSetChanged();
            hideProgressDialog();
        } else {
            Utils.toast(getActivity(), "No data to show!!");
        }
        hideProgressDialog();
    }

    @Override
    public void onItemClick(long id) {

    }
}
