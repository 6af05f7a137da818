/*
 * Lists businesses matching a query and forwards a tapped business's id to the host activity. The
 * query arrives in the arguments, each onCreateView requests the matching list, and the response
 * replaces the RecyclerView's adapter. Item clicks come back through AdapterClicks.onItemClick and
 * go to the OnFragmentInteractionListener captured in onAttach.
 */
package com.dratemex.shopclientsba.merchant_directory;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.merchant_directory.model.BasicBusinessObject;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.adapter.EntityDirectoryAdapter;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.interfaces.OnFragmentInteractionListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class BusinessDirectoryFragment extends BaseFragment implements AdapterClicks {

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.rv_statics)
    RecyclerView rv_businessdirectory;

    EntityDirectoryAdapter businessDirectoryAdapter;

    List<BasicBusinessObject> basicBusinessObjects;

    String query;


    public static BusinessDirectoryFragment newInstance(String query) {
        BusinessDirectoryFragment fragment = new BusinessDirectoryFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing query key yields an empty string; with no arguments at all the query stays
            // null.
            query = getArguments().getString("query" , "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statics, container, false);
        ButterKnife.bind(this, view);
        rv_businessdirectory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        loadBusinesses();

        return view;
    }

    /**
     * Runs on every view creation, so returning to this fragment fetches the list again.
     */
    public void loadBusinesses(){
        showProgressDialog();
        RestClient.makeAPI().getBusinessDirectory(query).enqueue(new Callback<List<BasicBusinessObject>>() {
            @Override
            public void onResponse(Call<List<BasicBusinessObject>> call, Response<List<BasicBusinessObject>> response) {
                RestClient.printCall(call , response , "getBusinessDirectory");

                // A null body keeps whatever adapter is already set and only clears the cached
                // list; the progress dialog is hidden in both branches.
                if(response.body()!=null){
                    basicBusinessObjects = response.body();
                    // A fresh adapter is built per response, passing this fragment as the
                    // AdapterClicks handler, rather than updating the old one.
                    businessDirectoryAdapter = new EntityDirectoryAdapter(basicBusinessObjects, BusinessDirectoryFragment.this);
                    rv_businessdirectory.setAdapter(businessDirectoryAdapter);
                    businessDirectoryAdapter.notifyDataSetChanged();
                } else {
                    basicBusinessObjects = null;
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<List<BasicBusinessObject>> call, Throwable t) {
                t.printStackTrace();
                basicBusinessObjects = null;
                hideProgressDialog();

                // On failure an adapter is still installed, built with a null list, and an error
                // toast is shown.
                businessDirectoryAdapter = new EntityDirectoryAdapter(basicBusinessObjects, BusinessDirectoryFragment.this);
                rv_businessdirectory.setAdapter(businessDirectoryAdapter);
                businessDirectoryAdapter.notifyDataSetChanged();
                Utils.toast(getActivity(), "Error Occured!!");
            }
        });
    }

    @Override
    public void onItemClick(long sc_id) {
        Timber.d("loadBusinessDetails onItemClick"+sc_id);
        // mListener is set in onAttach, so clicks rely on the fragment being attached.
        mListener.onFragmentInteraction(sc_id);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host is not an OnFragmentInteractionListener, so
        // onItemClick can call mListener without a check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

}
