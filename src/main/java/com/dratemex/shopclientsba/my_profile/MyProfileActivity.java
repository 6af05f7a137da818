package com.dratemex.shopclientsba.my_profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.my_profile.profile_details.ProfileFragment;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Hosts ProfileFragment. The fragment drives fab_search and search_view from its pager (the search
 * button shows only on the industries page, index 4), and calls updateProfile after a photo change.
 * The done action saves the whole form.
 */
public class MyProfileActivity extends BaseActivity implements MaterialSearchView.OnQueryTextListener {

    /**
     * Pager index of ProfileFragment's industries ("Allocation Details") page.
     */
    private static final int PAGE_INDUSTRIES = 4;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Public: ProfileFragment shows and hides it when its pager changes page.
     */
    @BindView(R.id.fab_search)
    public FloatingActionButton fab_search;

    /**
     * Public: ProfileFragment closes it when its pager leaves the industries page.
     */
    @BindView(R.id.search_view)
    public MaterialSearchView search_view;

    ProfileFragment profileFragment;
    long scId;
    boolean canEdit;

    public static Intent makeIntent(Context context, long scId, boolean canEdit) {
        Intent intent = new Intent(context, MyProfileActivity.class);
        intent.putExtra("sc_id", scId);
        intent.putExtra("canEdit", canEdit);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        basicSetup(toolbar, "My Profile");

        scId = getIntent().getLongExtra("sc_id", App.getSC_ID());
        canEdit = getIntent().getBooleanExtra("canEdit", false);

        // The search button appears only once the fragment's pager reaches the industries page.
        fab_search.hide();
        fab_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_view.showSearch();
            }
        });

        search_view.setVoiceSearch(false);
        search_view.setSubmitOnClick(false);
        search_view.setOnQueryTextListener(this);
        search_view.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                search_view.setVisibility(View.VISIBLE);
                fab_search.hide();
            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search brings back the full industry list.
                searchIndustries("");
                if (isOnIndustriesPage())
                    fab_search.show();
            }
        });

        profileFragment = ProfileFragment.getInstance(scId, canEdit);
        setFragment(profileFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only an editable profile gets the save (done) action.
        if (canEdit)
            getMenuInflater().inflate(R.menu.menu_create_event, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                updateProfile();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (search_view.isSearchOpen())
            search_view.closeSearch();
        else
            super.onBackPressed();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchIndustries(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchIndustries(newText);
        return false;
    }

    private boolean isOnIndustriesPage() {
        return profileFragment != null && profileFragment.viewPager != null
                && profileFragment.viewPager.getCurrentItem() == PAGE_INDUSTRIES;
    }

    /**
     * Filters the industries page. Does nothing on other pages, or before the industries have
     * loaded (the page and its adapter only exist once the profile and the needs have arrived).
     */
    private void searchIndustries(String query) {
        if (isOnIndustriesPage() && profileFragment.industrySelectionFragment != null
                && profileFragment.industrySelectionFragment.getIndustrySelectionAdapter() != null)
            profileFragment.industrySelectionFragment.search(query != null ? query : "");
    }

    /**
     * Sends the whole form ("profile/update"), then reloads the screen. Called by the done action
     * and by ProfileFragment after the photo changes. The form must be fully loaded, since
     * getProfileObject reads the industries page.
     */
    public void updateProfile() {
        if (!canEdit) {
            Utils.toast(this, "This profile cannot be edited.");
            return;
        }
        if (profileFragment == null || profileFragment.industrySelectionFragment == null
                || profileFragment.industrySelectionFragment.getIndustrySelectionAdapter() == null) {
            Utils.toast(this, "Profile is still loading, please try again.");
            return;
        }

        HashMap<String, Object> profileObject;
        try {
            profileObject = profileFragment.getProfileObject();
        } catch (Exception e) {
            Timber.d(e);
            Utils.toast(this, "Profile is still loading, please try again.");
            return;
        }

        showProgressDialog();
        RestClient.makeAPI().updateProfile(profileObject).enqueue(new Callback<CoreResponse<String>>() {
            @Override
            public void onResponse(Call<CoreResponse<String>> call, Response<CoreResponse<String>> response) {
                RestClient.printCall(call, response, "updateProfile");
                hideProgressDialog();
                if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                    // Reloads what the screen shows as a new screen: reloading the form in place
                    // would append a second industries page.
                    Utils.toast(MyProfileActivity.this, "Profile updated");
                    startActivity(getIntent());
                    finish();
                } else {
                    App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_ERROR, RestClient.getApiCall(call, response, "updateProfile"));
                    Utils.toast(MyProfileActivity.this, "Unexpected response!!");
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<String>> call, Throwable t) {
                hideProgressDialog();
                Timber.d(t);
                App.logException(t);
                Utils.toast(MyProfileActivity.this, "Failed to update profile!!");
            }
        });
    }
}
