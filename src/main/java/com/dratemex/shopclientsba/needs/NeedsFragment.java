/*
 * Shows shared needs in a paged RecyclerView with pull-to-refresh and an optional filter. loadApi
 * starts each page request of pageLimit items and picks the filtered or plain request by whether
 * filters is set. The scroll listener asks for the next page once the last row is visible. Each
 * answer goes through displayResults, which appends to needModels and to the adapter, or marks the
 * last page. isLoading, isLastPage, currentPage and needsCall are shared by the listener, both
 * callbacks, refresh and the filter methods. Those last methods drop the adapter and go back to
 * page 1 before loading.
 */
package com.dratemex.shopclientsba.needs;

import android.content.Intent;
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
import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.lead.SubmitLeadActivity;
import com.dratemex.shopclientsba.needs.model.NeedModel;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.ObjectMapper;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.model.DashBoardFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NeedsFragment extends BaseFragment implements AdapterClicks, SwipeRefreshLayout.OnRefreshListener {


    private final String TAG = NeedsFragment.class.getSimpleName();

    @BindView(R.id.rv_statics)
    RecyclerView rv_statics;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    NeedsAdapter needsAdapter;

    /**
     * Null means the plain request is used; otherwise these are turned into a DashBoardFilter for
     * each page.
     */
    private HashMap<String, Object> filters;
    /**
     * True while a page request is out, so the scroll listener cannot start a second one.
     */
    boolean isLoading;
    boolean isLastPage;
    int currentPage = 1;
    /**
     * Page size sent to the server, and also the fewest rows needed before scrolling may load
     * more.
     */
    int pageLimit = 5;

    /**
     * Every loaded need in display order, indexed by onItemClick with the adapter position.
     */
    List<NeedModel> needModels;
    public boolean isFilterActive;
    /**
     * The last page request sent. A refresh or a filter change sends a new one, and the answer to
     * an older one is then dropped.
     */
    Call<List<NeedModel>> needsCall;


    public static NeedsFragment newInstance() {
        NeedsFragment fragment = new NeedsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_statics, container, false);
        ButterKnife.bind(this, view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_statics.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        rv_statics.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!isLoading && !isLastPage) {
                    // Example: 5 rows, first visible 2, 3 visible gives 5 >= 5, so page 2 is asked
                    // for. A -1 first position means no row is laid out yet, and fewer than
                    // pageLimit rows keeps a short first page from paging.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= pageLimit) {
                        loadMoreItems();
                    }
                }
            }
        });
        loadNeeds();
        return view;
    }

    private void loadMoreItems() {
        // The page number moves forward before the request; a failed page steps it back, so the
        // next scroll asks for that page again.
        currentPage++;
        loadApi();
    }



    public void loadNeeds() {
        // Set before the request goes out so scrolling during the wait starts nothing.
        isLoading = true;
        showProgressDialog();
        needsCall = RestClient.makeAPI().getSharedNeeds(currentPage, pageLimit);
        needsCall.enqueue(new Callback<List<NeedModel>>() {
            @Override
            public void onResponse(Call<List<NeedModel>> call, Response<List<NeedModel>> response) {
                // An answer to a replaced call leaves isLoading and the progress dialog to the
                // newer call.
                if (call != needsCall)
                    return;
                RestClient.printCall(call, response, TAG);
                displayResults(response);
                hideProgressDialog();
                isLoading = false;
            }

            @Override
            public void onFailure(Call<List<NeedModel>> call, Throwable t) {
                if (call != needsCall)
                    return;
                // Page 1 is never stepped below 1, so a failed first load retries page 1.
                if (currentPage > 1)
                    currentPage--;
                RestClient.printCall(call, null, TAG);
                Utils.toast(getActivity(), "Failed to load needs");
                t.printStackTrace();
                hideProgressDialog();
                isLoading = false;
            }
        });
    }


    @Override
    public void onItemClick(long position) {
        // needModels and the adapter list receive the same pages in the same order, so the
        // position picks the same need here.
        Intent intent = SubmitLeadActivity.makeIntent(getActivity(), true, needModels.get((int) position).getMatchID());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; the progress dialog shows the reload instead.
        swipeRefreshLayout.setRefreshing(false);
        resetData();
        loadApi();

    }

    /**
     * Detaching the adapter and nulling it makes the next displayResults build a fresh one from
     * page 1.
     */
    public void resetData() {
        Timber.d("Refreshing needs!!!");
        rv_statics.setAdapter(null);
        needsAdapter = null;
        needModels = null;
        isLastPage = false;
        currentPage = 1;
    }

    private void loadApi() {
        if (filters != null) {
            loadFilteredNeeds();
        } else {
            loadNeeds();
        }
    }

    private void loadFilteredNeeds() {
        // The filter is rebuilt from the map on every page, so later pages use the current
        // filters.
        DashBoardFilter dashBoardFilter = ObjectMapper.makeDashboardFilter(filters);
        isLoading = true;
        showProgressDialog();
        needsCall = RestClient.makeAPI().getSharedNeeds(dashBoardFilter, currentPage, pageLimit);
        needsCall.enqueue(new Callback<List<NeedModel>>() {
            @Override
            public void onResponse(Call<List<NeedModel>> call, Response<List<NeedModel>> response) {
                if (call != needsCall)
                    return;
                RestClient.printCall(call, response, TAG);
                displayResults(response);
                hideProgressDialog();
                isLoading = false;
            }

            @Override
            public void onFailure(Call<List<NeedModel>> call, Throwable t) {
                if (call != needsCall)
                    return;
                if (currentPage > 1)
                    currentPage--;
                // The failure toast shows only while ActivityHome reports this fragment as
                // visible.
                if (getActivity() instanceof ActivityHome) {
                    if (((ActivityHome) getActivity()).visibleFragment(NeedsFragment.this)) {
                        Utils.toast(getActivity(), "Failed to load needs");
                    }
                }
                t.printStackTrace();
                hideProgressDialog();
                isLoading = false;
            }
        });
    }

    public void displayResults(Response<List<NeedModel>> response) {
        if (response != null && response.body() != null) {
            // An empty page marks the end but still falls through. On page 1 that sets an adapter
            // with no rows and a count of 0.
            if (response.body().size() > 0) {
                isLastPage = false;
            } else {
                isLastPage = true;
                if (getActivity() instanceof ActivityHome) {
                    if (((ActivityHome) getActivity()).visibleFragment(NeedsFragment.this)) {
                        Utils.toast(getActivity(), "No More Data to show!");
                    }
                }
            }
        } else {
            // A missing body also ends paging, but returns before anything is added.
            isLastPage = true;
            if (getActivity() instanceof ActivityHome) {
                if (((ActivityHome) getActivity()).visibleFragment(NeedsFragment.this)) {
                    Utils.toast(getActivity(), "No More Data to show!");
                }
            }
            return;
        }
        if (needModels == null) {
            needModels = new ArrayList<>();
        }
        // Example: a second page of 5 after a first of 5 leaves 10 needs here and in the adapter.
        needModels.addAll(response.body());
        if (needsAdapter == null) {
            needsAdapter = new NeedsAdapter(response.body(), this);
            rv_statics.setAdapter(needsAdapter);
            needsAdapter.notifyDataSetChanged();
        } else {
            needsAdapter.addNeeds(response.body());
        }
        if (getActivity() instanceof ActivityHome) {
            ((ActivityHome) getActivity()).updateCount(1, "Needs(" + needsAdapter.getItemCount() + ")", needsAdapter.getItemCount());
        }
    }

    /**
     * Replaces the filters and reloads from page 1 with the filtered request, dropping the current
     * rows.
     */
    public void setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
        rv_statics.setAdapter(null);
        needsAdapter = null;
        needModels = new ArrayList<>();
        currentPage = 1;
        loadApi();
        isFilterActive = true;
    }

    /**
     * With filters null, loadApi switches back to the plain request for page 1.
     */
    public void clearFilter() {
        isFilterActive = false;
        filters = null;
        rv_statics.setAdapter(null);
        needsAdapter = null;
        needModels = new ArrayList<>();
        currentPage = 1;
        loadApi();
    }
}
