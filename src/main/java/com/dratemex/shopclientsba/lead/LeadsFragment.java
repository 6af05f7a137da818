/*
 * Shows a paged, pull-to-refresh list of leads and opens a lead when its row is tapped. The host
 * picks a status code and a lead type through the factory methods. onCreate reads them, and
 * onCreateView binds the views, resets paging and asks for page 1. loadFilteredLeads sends the
 * filter, page and page size to the server, and displayLeads either builds a fresh LeadsAdapter or
 * appends the page to the existing one, then reports the row count to the host activity. Refresh,
 * tab changes and setFilters all null the adapter and reset the page counter before loading,
 * because displayLeads builds a new adapter only when that field is null.
 */
package com.dratemex.shopclientsba.lead;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.lead.model.LeadObject;
import com.dratemex.shopclientsba.lead.model.SubmitLeadModel;
import com.dratemex.shopclientsba.my_pipeline.MyPipeLineActivity;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.ObjectMapper;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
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

public class LeadsFragment extends BaseFragment implements AdapterClicks, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys written by the factory methods and read back in onCreate.
     */
    static final String activeLeadFilterType = "filterType";
    static final String LEAD_TYPE = "leadType";
    public static final int MY_PIPELINE_DB = 1;
    public static final int LEAD_DB = 1;
    /**
     * Status codes sent as the dashboard filter's db type; they also decide whether tabs show and
     * which counter the host gets in displayLeads.
     */
    public static int ONGOING = 121, COMPLETED = 100, PAID = 191, DEAL = 8989;
    /**
     * True from setFilters until clearFilterAndReload.
     */
    public boolean isFilterActive;
    /**
     * Every lead received since the last reset, in arrival order; it is null or empty right after
     * a reset. Row clicks read the adapter's own list, not this one.
     */
    public List<LeadObject> leadModels;
    @BindView(R.id.rv_statics)
    RecyclerView rv_leads;
    /**
     * currentPage is 1-based and is the page the next request asks for. pageLimit is the request
     * page size and also the smallest item count at which scrolling may load more.
     */
    int currentPage = 1, pageLimit = 5, leadType = 0;
    /**
     * isLoading is true while a list request is in flight, and isLastPage is set once a page comes
     * back empty; either one stops the scroll listener from loading further pages.
     */
    boolean isLastPage, isLoading;
    LeadsAdapter leadsAdapter;
    @BindView(R.id.wrapper_base_bg)
    RelativeLayout wrapper_base_bg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Status code from the arguments, changed by the tab listener; it goes with every request and
     * picks the adapter mode and the host counter.
     */
    int activeLeadFilter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Extra filter values from setFilters, turned into a DashBoardFilter on every request; null
     * until set and again after clearFilterAndReload.
     */
    private HashMap<String, Object> filters;

    public LeadsFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a list for one status code, with lead type 0.
     */
    public static LeadsFragment newInstance(int activeLeadFilter) {
        LeadsFragment fragment = new LeadsFragment();
        Bundle args = new Bundle();
        args.putInt(activeLeadFilterType, activeLeadFilter);
        args.putInt(LEAD_TYPE, 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the pipeline list with lead type MY_PIPELINE_DB and no status argument, so
     * activeLeadFilter falls back to 0 in onCreate.
     */
    public static LeadsFragment newPipeLineInstance() {
        LeadsFragment fragment = new LeadsFragment();
        Bundle args = new Bundle();
        args.putInt(LEAD_TYPE, MY_PIPELINE_DB);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0.
        if (getArguments() != null) {
            activeLeadFilter = getArguments().getInt(activeLeadFilterType, 0);
            leadType = getArguments().getInt(LEAD_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statics, container, false);
        ButterKnife.bind(this, view);
        show(wrapper_base_bg);
        // Only the COMPLETED list shows tabs. The first tab added is selected automatically before
        // the listener is attached, so building the tabs does not start a reload.
        if (activeLeadFilter == COMPLETED) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.addTab(tabLayout.newTab().setText("Ongoing"));
            tabLayout.addTab(tabLayout.newTab().setText("Completed"));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab 0 restores COMPLETED and tab 1 switches to PAID; any tab change drops
                    // the filters and starts again from page 1.
                    switch (tab.getPosition()) {
                        case 0:
                            activeLeadFilter = COMPLETED;
                            break;

                        case 1:
                            activeLeadFilter = PAID;
                            break;
                    }
                    clearFilterAndReload();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rv_leads.setLayoutManager(layoutManager);
        rv_leads.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

                // Loads the next page when the last visible row reaches the end of the list.
                // Example with pageLimit 5: 5 rows loaded, first visible position 2 and 3 rows
                // visible gives 2 + 3 >= 5, so page 2 is requested. The totalItemCount check keeps
                // a first page shorter than pageLimit from asking for more, and a position of -1
                // means no row is laid out yet.
                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= pageLimit) {
                        loadMoreItems();
                    }
                }
            }

        });
        // The first page is requested as soon as the views are bound. A view made anew (e.g. on
        // return from the back stack) starts again from page 1 with a new adapter.
        resetData();
        loadFilteredLeads();
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    /**
     * The page number is advanced before the request, so loadFilteredLeads asks for the next page.
     * A failed request steps it back.
     */
    private void loadMoreItems() {
        currentPage++;
        loadApi();
    }

    public void loadApi() {
        loadFilteredLeads();
    }

    public void loadFilteredLeads() {
        DashBoardFilter model = ObjectMapper.makeDashboardFilter(filters);
        model.setDbType(activeLeadFilter);
        // Set before the call so scrolling cannot enqueue a second request for the same page; both
        // callbacks clear it.
        isLoading = true;
        showProgressDialog();
        // The status code travels inside the filter model, while page, page size and lead type go
        // as separate parameters.
        RestClient.makeAPI().filterLeads(model, currentPage, pageLimit, leadType).enqueue(new Callback<List<LeadObject>>() {
            @Override
            public void onResponse(Call<List<LeadObject>> call, Response<List<LeadObject>> response) {
                RestClient.printCall(call, response, "loadFilteredLeads");
                isLoading = false;
                // The body is wrapped so displayLeads gets a single shape; a null body, as on an
                // error status, is handled like an empty page.
                CoreResponse<List<LeadObject>> coreResponse = new CoreResponse<>();
                coreResponse.setResponseObject(response.body());
                displayLeads(coreResponse);
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<List<LeadObject>> call, Throwable t) {
                hideProgressDialog();
                show(wrapper_base_bg);
                isLoading = false;
                // Steps the page back so the next scroll asks for the same page again; page 1
                // stays at 1.
                if (currentPage > 1) currentPage--;
                t.printStackTrace();
                // The toast shows only when the host is ActivityHome and reports this fragment as
                // visible.
                if (getActivity() instanceof ActivityHome && ((ActivityHome) getActivity()).visibleFragment(LeadsFragment.this))
                    Utils.toast(getActivity(), "Failed to load data!!");
            }
        });
    }

    public void displayLeads(CoreResponse<List<LeadObject>> response) {
        // Index in leadModels where this page starts; it is only logged.
        int originalSize = 0;
        // An empty or missing page shows the empty background and marks the last page, so
        // scrolling stops loading until a reset.
        if (response != null && response.getResponseObject() != null && response.getResponseObject().size() > 0) {
            hide(wrapper_base_bg);
            if (leadModels == null) {
                leadModels = new ArrayList<>();
            }
            originalSize = leadModels.size();
            leadModels.addAll(response.getResponseObject());
            isLastPage = false;
        } else {
            show(wrapper_base_bg);
            isLastPage = true;
        }

        // A null adapter means a reload has just reset the list, so a new adapter is built from
        // this page alone. Otherwise the page, if any, is appended to the existing adapter.
        if (leadsAdapter == null) {
            // The last argument switches the adapter to its ongoing mode when the status is
            // ONGOING. Clearing the adapter before setting the new one makes the view drop any old
            // rows.
            leadsAdapter = new LeadsAdapter(response.getResponseObject(), this, getActivity(), activeLeadFilter == ONGOING);
            rv_leads.setAdapter(null);
            rv_leads.setAdapter(leadsAdapter);
            leadsAdapter.notifyDataSetChanged();
        } else if (response.getResponseObject() != null) {
            Timber.d("Page Number : %s\tPage Limit : %s\tResultSize : %s\tTotal Size : %s\toriginalSize : %s", currentPage, pageLimit, response.getResponseObject().size(), leadModels.size(), originalSize);
            leadsAdapter.addLeads(response.getResponseObject());
        }
        // The host counter shows the adapter's row count after this page, e.g. two pages of 5 give
        // Leads(10). On ActivityHome, ONGOING calls updateCount with 2 and Leads(n), and COMPLETED
        // with 3 and Deals(n); other codes such as PAID send no count.
        if (getActivity() instanceof ActivityHome) {
            if (activeLeadFilter == ONGOING)
                ((ActivityHome) getActivity()).updateCount(2, "Leads(" + leadsAdapter.getItemCount() + ")", leadsAdapter.getItemCount());
            else if (activeLeadFilter == COMPLETED)
                ((ActivityHome) getActivity()).updateCount(3, "Deals(" + leadsAdapter.getItemCount() + ")", leadsAdapter.getItemCount());
        } else if (getActivity() instanceof MyPipeLineActivity) {
            ((MyPipeLineActivity) getActivity()).updateCount("My Pipeline (" + leadsAdapter.getItemCount() + ")", leadsAdapter.getItemCount());
        }
    }

    @Override
    public void onItemClick(long position) {
        // The adapter position indexes the adapter's own list, from which deleted rows are removed.
        LeadObject object = leadsAdapter.leadModels.get(Long.valueOf(position).intValue());
        if (object != null) {
            // A lead with a positive lead type is first fetched in full by its ID and opened in
            // the submit form, prefilled from the fetched model only when this list has a positive
            // leadType, as the pipeline list does. Any other lead opens the details view from the
            // row's own data.
            if (object.getLeadType() > 0) {
                SubmitLeadModel.newInstance(object.getLeadID(), new Callback<CoreResponse<SubmitLeadModel>>() {
                    @Override
                    public void onResponse(Call<CoreResponse<SubmitLeadModel>> call, Response<CoreResponse<SubmitLeadModel>> response) {
                        RestClient.printCall(call, response, "SubmitLeadModel");
                        // The user may have left the screen before the lead arrived.
                        if (!isAdded()) return;
                        // A missing response, body or response object shows an error toast (only
                        // on a visible ActivityHome) and logs an analytics event with the call
                        // details.
                        if (response != null) {
                            if (response.body() != null && response.body().getResponseObject() != null) {
                                Intent intent = SubmitLeadActivity.makeEditIntent(getActivity(), response.body().getResponseObject(),leadType > 0);
                                startActivity(intent);
                            } else {
                                if (getActivity() instanceof ActivityHome && ((ActivityHome) getActivity()).visibleFragment(LeadsFragment.this))
                                    Utils.toast(getActivity(), "Error Occurred!!");
                                App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_BODY_ERROR, RestClient.getApiCall(call, response, "getLeadResponseObjByID"));
                            }
                        } else {
                            if (getActivity() instanceof ActivityHome && ((ActivityHome) getActivity()).visibleFragment(LeadsFragment.this))
                                Utils.toast(getActivity(), "Error Occurred!!");
                            App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_ERROR, RestClient.getApiCall(call, response, "getLeadResponseObjByID"));
                        }
                    }

                    @Override
                    public void onFailure(Call<CoreResponse<SubmitLeadModel>> call, Throwable t) {
                        // Network failures toast under the same visibility rule and report the
                        // exception.
                        if (getActivity() instanceof ActivityHome && ((ActivityHome) getActivity()).visibleFragment(LeadsFragment.this))
                            Utils.toast(getActivity(), "Error Occurred!!");
                        t.printStackTrace();
                        App.logException(t);
                    }
                });
            } else {
                Intent intent = SubmitLeadActivity.makeIntent(getActivity(), object);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; loadFilteredLeads shows its own progress dialog
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        resetData();
        loadApi();
    }

    /**
     * Keeps the current filters and only empties the list and paging state, so the next load
     * builds a new adapter from page 1.
     */
    public void resetData() {
        Timber.d("Refreshing needs!!!");
        rv_leads.setAdapter(null);
        leadsAdapter = null;
        leadModels = null;
        isLastPage = false;
        currentPage = 1;
    }

    /**
     * Replaces the filters, empties the list and reloads page 1. leadModels becomes an empty list
     * rather than null, which displayLeads accepts as well.
     */
    public void setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
        rv_leads.setAdapter(null);
        leadsAdapter = null;
        leadModels = new ArrayList<>();
        currentPage = 1;
        loadApi();
        isFilterActive = true;
    }

    /**
     * Drops every filter, so the next DashBoardFilter is built from null, and reloads page 1 with
     * the current status code.
     */
    public void clearFilterAndReload() {
        isFilterActive = false;
        filters = null;
        rv_leads.setAdapter(null);
        leadModels = new ArrayList<>();
        leadsAdapter = null;
        currentPage = 1;
        loadApi();
    }


}
