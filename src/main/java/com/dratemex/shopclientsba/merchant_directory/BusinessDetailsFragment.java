/*
 * Shows one business's name, profile text and active sectors as tags. The id passes from
 * newInstance through the arguments bundle to onCreate, and each onCreateView requests that
 * business and fills the bound views when the body arrives.
 */
package com.dratemex.shopclientsba.merchant_directory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.merchant_directory.model.BusinessModel;
import com.dratemex.shopclientsba.merchant_directory.model.BusinessNeed;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class BusinessDetailsFragment extends BaseFragment {

    final String TAG = getClass().getSimpleName();

    /**
     * Business id from the arguments; it stays 0 when no arguments were set, and that 0 is still
     * requested.
     */
    long sc_id;

    @BindView(R.id.txt_business_name)
    TextView txt_business_name;

    @BindView(R.id.txt_company_profile)
    TextView txt_company_profile;

    @BindView(R.id.tag_sectors)
    TagContainerLayout tag_sectors;


    public static BusinessDetailsFragment newInstance(long sc_id) {
        BusinessDetailsFragment fragment = new BusinessDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("sc_id", sc_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sc_id = getArguments().getLong("sc_id" , 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.business_directory_fragment, container, false);
        ButterKnife.bind(this, view);

        // Requested after binding so the callback writes into bound views; it repeats whenever the
        // view is recreated.
        loadBusinessDetails();

        return view;
    }

    private void loadBusinessDetails(){
        showProgressDialog();
        Timber.d("loadBusinessDetails api : "+sc_id);
        RestClient.makeAPI().getbusiness(sc_id).enqueue(new Callback<BusinessModel>() {
            @Override
            public void onResponse(Call<BusinessModel> call, Response<BusinessModel> response) {
                hideProgressDialog();
                // A null body leaves the views as inflated; the progress dialog is hidden on every
                // outcome.
                if(response.body()!=null){
                    displayBusinessDetails(response.body());
                }
            }

            @Override
            public void onFailure(Call<BusinessModel> call, Throwable t) {
                t.printStackTrace();
                hideProgressDialog();
            }
        });
    }

    private void displayBusinessDetails(BusinessModel body) {
        txt_business_name.setText(body.getCompanyInformation().getPartnerName());
        txt_company_profile.setText(body.getCompanyAnalysis().getCompanyProfile());
        // Only active needs are kept, keyed by sector name, so a repeated sector gives one tag and
        // industry names are not shown; HashMap order leaves tag order unspecified. Example:
        // active (Retail, A), (Retail, B), (Food, C) give the tags Retail and Food.
        HashMap<String , String> map = new HashMap<>();
        for(BusinessNeed businessNeed : body.getBusinessNeeds()){
            if(businessNeed.isActive()){
                map.put(businessNeed.getSectorName() , businessNeed.getIndustryName());
            }
        }

        // With no active needs one placeholder tag replaces an empty container.
        if(map.keySet().size() == 0){
            map.put("No Data!!" , "No Data!!");
        }

        tag_sectors.setTags(map.keySet().toArray(new String[0]));

    }

}
