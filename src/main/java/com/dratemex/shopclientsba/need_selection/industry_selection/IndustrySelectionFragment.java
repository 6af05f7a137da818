/*
 * Shows the server's industries as a checkable list and keeps the adapter's selected industry and
 * sector id sets in step with the ticks. getInstance puts the preselected ids in the arguments.
 * onCreateView starts the request, and onResponse builds the adapter from the body and those ids,
 * with this fragment as its listener. onCheck, search and the getter all need that adapter, which
 * is made only after a successful response.
 */
package com.dratemex.shopclientsba.need_selection.industry_selection;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.model.NeedIndustry;
import com.dratemex.shopclientsba.utils.common.model.NeedSector;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class IndustrySelectionFragment extends BaseFragment implements Callback<List<NeedIndustry>>, IndustrySelectionAdapter.SelectionListener {

    @BindView(R.id.swipe_refresh_layout)        SwipeRefreshLayout      swipe_refresh_layout;
    @BindView(R.id.rv_statics)                  RecyclerView            rv_industries;

             /**
              * This is the same list instance the adapter holds as its full list, so a position
              * from onCheck indexes both alike.
              */
             List<NeedIndustry>    needIndustries;
             IndustrySelectionAdapter industrySelectionAdapter;


    /**
     * The set is stored under "selectedIndustries", the key onResponse reads. It must be a HashSet
     * or null, since any other Set type fails the cast.
     */
    public static IndustrySelectionFragment getInstance(Set<Long> selectedIndustries) {
        IndustrySelectionFragment industrySelectionFragment = new IndustrySelectionFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("selectedIndustries", (HashSet) selectedIndustries);

        industrySelectionFragment.setArguments(bundle);
        return industrySelectionFragment;
    }






    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statics, container, false);
        ButterKnife.bind(this, view);

        this.swipe_refresh_layout.setEnabled(false);
        rv_industries.setLayoutManager(new LinearLayoutManager(getContext()));
        showProgressDialog();
        RestClient.makeAPI().getNeeds().enqueue(this);

        return view;
    }

    @Override
    public void onResponse(Call<List<NeedIndustry>> call, Response<List<NeedIndustry>> response) {
        hideProgressDialog();

        if (response != null && response.body() != null) {
            needIndustries = response.body();
            // The argument set becomes the adapter's live selection. A null there is replaced with
            // an empty set at the first bind.
            industrySelectionAdapter = new IndustrySelectionAdapter(getContext(), response.body(), (HashSet) getArguments().getSerializable("selectedIndustries"), this);
            rv_industries.setAdapter(industrySelectionAdapter);
            industrySelectionAdapter.notifyDataSetChanged();
        } else {
            // A missing response or body counts as a failure. It is logged as an event, then
            // routed through onFailure so the dialog is hidden and the error logged too.
            App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_BODY_ERROR, RestClient.getApiCall(call, response, "getNeeds"));
            onFailure(call, new Throwable("Received Null Response!!"));
        }
    }

    @Override
    public void onFailure(Call<List<NeedIndustry>> call, Throwable t) {
        hideProgressDialog();
        App.logException(t);
    }

    @Override
    public void onCheck(boolean checkState, int position) {
        // Here position indexes the full server list, not the filtered one. A null selection set,
        // possible when the arguments held none, is replaced first.
        if(industrySelectionAdapter.selectedIndustries==null)
            industrySelectionAdapter.selectedIndustries = new HashSet<>();
        if(industrySelectionAdapter.selectedSectors==null)
            industrySelectionAdapter.selectedSectors = new HashSet<>();

        // Checking an industry selects it and every sector it holds; duplicates vanish because
        // both are sets.
        if(checkState) {
            industrySelectionAdapter.selectedIndustries.add(needIndustries.get(position).getNeed_id());

            // An industry with no sectors has a null sector list.
            if(needIndustries.get(position).getNeedSectors()!=null)
                for(NeedSector needSector : needIndustries.get(position).getNeedSectors())
                    industrySelectionAdapter.selectedSectors.add(needSector.getSector_id());
        }
        else
        {
            industrySelectionAdapter.selectedIndustries.remove(needIndustries.get(position).getNeed_id());

            // A sector that another selected industry also holds stays selected.
            if(needIndustries.get(position).getNeedSectors()!=null)
                for(NeedSector needSector : needIndustries.get(position).getNeedSectors()) {
                    // Each sector of the unchecked industry is removed, then added back if any
                    // still-selected industry holds it. With A (sectors 1, 2) and B (sector 2)
                    // both selected, unchecking A leaves sectors {2}.
                    industrySelectionAdapter.selectedSectors.remove(needSector.getSector_id());
                    for(NeedIndustry needIndustry : needIndustries)
                        if(industrySelectionAdapter.selectedIndustries.contains(needIndustry.getNeed_id()) && needIndustry.getNeedSectors()!=null)
                            for(NeedSector sector : needIndustry.getNeedSectors())
                                if(sector.getSector_id()==needSector.getSector_id())
                                    industrySelectionAdapter.selectedSectors.add(sector.getSector_id());
                }
        }
    }

    public void search(String query)
    {
        // The filter runs off the UI thread and publishes later, so the listener only logs the
        // elapsed milliseconds. This method needs the adapter to exist.
        final long startTime = System.currentTimeMillis();
        industrySelectionAdapter.getFilter().filter(query, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int i) {
                Timber.d("Time taken to filer  : %s", ( System.currentTimeMillis() - startTime ));
            }
        });
    }

    /**
     * Returns null until the first successful response; callers read the selected sets through it.
     */
    public IndustrySelectionAdapter getIndustrySelectionAdapter()
    {
        return industrySelectionAdapter;
    }

}
