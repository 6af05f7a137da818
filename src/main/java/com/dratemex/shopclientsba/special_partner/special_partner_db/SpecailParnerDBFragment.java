/*
 * Shows a paged, pull-to-refresh list of special partners fetched from the REST API with a filter
 * map. The map arrives in the arguments (newInstance, then onCreate). getFilters adds the current
 * page and page size to it, and loadSPs sends it. displayResults appends each returned page to
 * specialPartners and to the adapter, then titles the host activity with the adapter's row count.
 * Scrolling to the end advances pageNumber, while onRefresh and setFilters start again from page
 * 1. A tapped row is handed to the host, which onAttach requires to implement DataFromFragment.
 */
package com.dratemex.shopclientsba.special_partner.special_partner_db;

import android.content.Context;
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
import com.dratemex.shopclientsba.special_partner.model.SpecialPartner;
import com.dratemex.shopclientsba.special_partner.special_partner_db.adapter.SpecialPartnerDBAdapter;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.interfaces.DataFromFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SpecailParnerDBFragment extends BaseFragment implements AdapterClicks, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filter map sent with every request; getFilters writes the page, row count and issues keys
     * into it, so those entries change from call to call.
     */
    HashMap<String, Object> filters;
    @BindView(R.id.rv_statics)
    RecyclerView rv_spDirecory;
    List<SpecialPartner> specialPartners;
    SpecialPartnerDBAdapter specialPartnerDBAdapter;

    /**
     * isLoading stops the scroll listener from starting a second request while one is out.
     * isLastPage is set when a page comes back empty and stops scroll loading until a page with
     * rows arrives.
     */
    boolean isLoading, isLastPage;
    /**
     * One-based page index sent as FILTER_PAGE_COUNT.
     */
    int pageNumber = 1;
    /**
     * Rows per page. It is replaced by FILTER_ROW_COUNT when the filters carry it, and it is also
     * the minimum list size before scroll paging starts.
     */
    int PAGE_SIZE = 15;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    DataFromFragment dataFromFragment;

    /**
     * Stores the filters under the "filters" key, which onCreate reads back.
     */
    public static SpecailParnerDBFragment newInstance(HashMap<String, Object> filters) {
        SpecailParnerDBFragment specailParnerDBFragment = new SpecailParnerDBFragment();
        Bundle args = new Bundle();
        args.putSerializable("filters", filters);
        specailParnerDBFragment.setArguments(args);
        return specailParnerDBFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be set, as newInstance does.
        if (getArguments().containsKey("filters")) {
            Timber.d("In it filters");
            this.filters = (HashMap<String, Object>) getArguments().getSerializable("filters");
            if (filters.containsKey(Constants.FILTER_ROW_COUNT)) {
                // The cast needs an Integer value; the host seeds this key with 15, giving 15 rows
                // per page.
                PAGE_SIZE = (int) filters.get(Constants.FILTER_ROW_COUNT);
            } else {
                PAGE_SIZE = 15;
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statics, container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Kept final so the scroll listener below can read child and item counts from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_spDirecory.setLayoutManager(layoutManager);
        rv_spDirecory.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

                // load the next page once the end of the list is reached
                if (!isLoading && !isLastPage) {
                    // Example: 5 rows visible, first visible at 10, 15 rows loaded and PAGE_SIZE
                    // 15 gives 15 >= 15, so the next page loads. A first page shorter than
                    // PAGE_SIZE, such as 8 rows, never pages further. A first position of -1
                    // (nothing laid out) is excluded.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
                        loadMoreItems();
                    }
                }
            }
        });
        // Each time the view is created, it requests the page in pageNumber.
        loadSPs();
        return view;
    }

    private void loadMoreItems() {
        // The page is advanced before the request, so getFilters sends the next page number.
        pageNumber = pageNumber + 1;
        isLoading = true;
        loadSPs();
    }

    /**
     * When filters exist, this changes and returns that same map, also forcing FILTER_ISSUES to
     * "false". Otherwise it builds a new map with only page and row count. Example: pageNumber 3
     * and PAGE_SIZE 15 send page 3 with 15 rows.
     */
    public Map<String, Object> getFilters() {
        HashMap<String, Object> map;
        if (filters != null) {
            filters.put(Constants.FILTER_PAGE_COUNT, pageNumber);
            filters.put(Constants.FILTER_ROW_COUNT, PAGE_SIZE);
            filters.put(Constants.FILTER_ISSUES,"false");
            map = filters;
        } else {
            map = new HashMap<>();
            map.put(Constants.FILTER_PAGE_COUNT, pageNumber);
            map.put(Constants.FILTER_ROW_COUNT, PAGE_SIZE);
        }
        return map;
    }

    private void loadSPs() {
        isLoading = true;
        showProgressDialog();
        swipeRefreshLayout.setRefreshing(true);
        // The request is asynchronous; the loading flag, spinner and swipe indicator stay on until
        // one of the two callbacks clears them.
        RestClient.makeAPI().getSpecialPartnerDB(getFilters()).enqueue(new Callback<CoreResponse<List<SpecialPartner>>>() {
            @Override
            public void onResponse(Call<CoreResponse<List<SpecialPartner>>> call, Response<CoreResponse<List<SpecialPartner>>> response) {
                isLoading = false;
                RestClient.printCall(call, response, "getSpecialPartnerDB");
                // A missing body is handled through onFailure, so both paths clear the flags and
                // indicators the same way.
                if (response != null && response.body() != null) {
                    hideProgressDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    displayResults(response.body());
                } else {
                    onFailure(call, new Exception("Null Response from server!"));
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<List<SpecialPartner>>> call, Throwable t) {
                // Clearing isLoading lets the scroll listener try again.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                hideProgressDialog();
                t.printStackTrace();
                Utils.toast(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Creates specialPartners on first use, appends the page to it and to the adapter, and marks
     * the last page when the page is empty.
     */
    private void displayResults(CoreResponse<List<SpecialPartner>> body) {
        if (specialPartners ==null)specialPartners = new ArrayList<>();
        if (body != null && body.getResponseObject() != null) {
            specialPartners.addAll(body.getResponseObject());
            // Example: if page 4 returns 0 rows, isLastPage becomes true and scrolling stops
            // requesting.
            if (body.getResponseObject().size() == 0) {
                isLastPage = true;
                Utils.toast(getActivity(), "No more data/Reached Last page!!");
            } else {
                isLastPage = false;
            }
            // The first page builds the adapter from the response list; later pages go through
            // addData. onItemClick looks rows up in specialPartners by adapter position, so both
            // must receive pages in the same order.
            if (specialPartnerDBAdapter == null) {
                specialPartnerDBAdapter = new SpecialPartnerDBAdapter(body.getResponseObject(), this);
                rv_spDirecory.setAdapter(specialPartnerDBAdapter);
                specialPartnerDBAdapter.notifyDataSetChanged();
            } else {
                specialPartnerDBAdapter.addData(body.getResponseObject());
            }
        }
        // just for retrieving the list size to show in title; a fragment detached while the
        // request was out has no activity to title
        if (specialPartnerDBAdapter!=null && specialPartnerDBAdapter.entityList!=null && getContext()!=null)
            ((SpecialPartnerDBActivity)getContext()).getSupportActionBar().setTitle("My Clients ("+specialPartnerDBAdapter.entityList.size()+")");
    }

    @Override
    public void onItemClick(long position) {
        // The long position is cast to int to index specialPartners; a null entry only shows a
        // toast.
        if (specialPartners != null && specialPartners.get((int)position) !=null){
            dataFromFragment.recivedFromFragment(specialPartners.get((int)position));
        }else Utils.toast(getActivity(), "Invalid Object Clicked : " + position);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks DataFromFragment fails immediately with a
        // RuntimeException, so onItemClick can use dataFromFragment without a check.
        if (context instanceof DataFromFragment) {
            dataFromFragment = (DataFromFragment) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DataFromFragment");
        }
    }

    /**
     * Replaces the filter map and reloads. Only when the new map has a row count does this reset
     * to page 1 and clear the shown rows. Without one, the load uses the current pageNumber and
     * appends to the existing rows.
     */
    public void setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
        if (filters.containsKey(Constants.FILTER_ROW_COUNT)) {
            PAGE_SIZE = (int) filters.get(Constants.FILTER_ROW_COUNT);
            pageNumber=1;
            if (specialPartnerDBAdapter!=null){
                specialPartnerDBAdapter.entityList.clear();
                specialPartners.clear();
                specialPartnerDBAdapter.notifyDataSetChanged();
            }
        }
        loadSPs();
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 and drops the rows shown, so the reload does not repeat them.
        pageNumber = 1;
        // A null adapter means no page has been shown, so there is nothing to clear. Whenever the
        // adapter exists, displayResults has already created specialPartners.
        if (specialPartnerDBAdapter != null) {
            specialPartnerDBAdapter.clearData();
            specialPartners.clear();
        }
        loadSPs();
    }
}
