/*
 * Shows a vertical list of items fetched from the server's promo-content endpoint, with a shimmer
 * placeholder and pull-to-refresh, and turns any ImageView in the layout into a link opener.
 * onCreateView binds the views, starts the shimmer and calls getPromoContent, and onRefresh
 * repeats that call. Each call clears the list and shows a progress dialog. A non-null response
 * body becomes a KnowledgeCenterAdapter and the shimmer is hidden, while any failure only shows a
 * toast. The bound view fields are shared with the asynchronous callbacks, so binding must happen
 * before the first load.
 */
package com.dratemex.shopclientsba.knowledge_center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KnowledgeCenterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Builds the fragment with an empty argument Bundle; the code shown reads no arguments.
     */
    public static KnowledgeCenterFragment getInstance() {
        KnowledgeCenterFragment fragment = new KnowledgeCenterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv_statics)
    RecyclerView rv_promo;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;


    /**
     * Binding must come before any use of the three view fields, since ButterKnife fills them;
     * setSocialClicks running after the load is queued is fine because the request answers
     * asynchronously.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo, container, false);
        ButterKnife.bind(this, view);

        shimmer_view_container.setVisibility(View.VISIBLE);
        shimmer_view_container.startShimmerAnimation();

        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_promo.setLayoutManager(layoutManager);

        getPromoContent();

        setSocialClicks(view);


        return view;
    }

    /**
     * Attaches the same handler to each ImageView that Utils.getAllViews finds under the inflated
     * view, so any image in the layout, not only social icons, opens the URL held in its tag.
     */
    private void setSocialClicks(View view) {

        for (ImageView imageView : Utils.getAllViews((ViewGroup) view, ImageView.class)) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSocialLinkClick(view);
                }
            });
        }
    }

    private void onSocialLinkClick(View v) {
        try {
            String url = String.valueOf(v.getTag());
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;

            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // If no app can handle the URL, startActivity throws and the catch prints it; the
            // analytics event below is logged only after a successful launch.
            startActivity(i);
            App.logEvent(Constants.FIREBBASE_EVENT_SOCIAL_CLICK, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clearing the adapter first removes the previous list while the new one loads.
     */
    private void getPromoContent() {
        rv_promo.setAdapter(null);
        showProgressDialog();
        RestClient.makeAPI().getPromoContent().enqueue(new Callback<CoreResponse<List<PromoContent>>>() {
            @Override
            public void onResponse(Call<CoreResponse<List<PromoContent>>> call, Response<CoreResponse<List<PromoContent>>> response) {
                // Both callbacks hide the dialog and stop the refresh spinner, so neither stays up
                // after success or failure.
                hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                RestClient.printCall(call, response, "getPromoContent");
                if (response != null && response.body() != null && response.body().getResponseObject() != null) {

                    KnowledgeCenterAdapter promoAdapter = new KnowledgeCenterAdapter(response.body().getResponseObject(), getContext());
                    rv_promo.setAdapter(promoAdapter);

                    // The shimmer is hidden only here; on an empty body or a network failure it
                    // keeps running over the list area.
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                } else {
                    Utils.toast(getContext(), "Failed to load");
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<List<PromoContent>>> call, Throwable t) {
                hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                t.printStackTrace();
                Utils.toast(getContext(), "Error occured");
            }
        });
    }

    @Override
    public void onRefresh() {
        shimmer_view_container.setVisibility(View.VISIBLE);
        shimmer_view_container.startShimmerAnimation();
        getPromoContent();
    }

    @Override
    public void onStop() {
        super.onStop();
        shimmer_view_container.stopShimmerAnimation();


    }
}
