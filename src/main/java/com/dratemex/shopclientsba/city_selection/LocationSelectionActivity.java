/*
 * Hosts a LocationSelectionFragment under a toolbar with a MaterialSearchView and sends the
 * selection back to the caller. makeIntent packs a title and two string sets into extras, and
 * onCreate unpacks them into the fragment. Typed search text is forwarded to the fragment's
 * search. The done action and the back key (once search is closed) return the fragment's
 * selectedLocations under RESULT_CODE.
 */
package com.dratemex.shopclientsba.city_selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public class LocationSelectionActivity extends BaseActivity implements MaterialSearchView.OnQueryTextListener {
    /**
     * Used as the result code for every result this screen sets, so callers compare against this
     * value. It is not final.
     */
    public static int RESULT_CODE = 975;

    LocationSelectionFragment locationSelectionFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    private MenuItem searchItem;

    /**
     * Both sets are cast to HashSet so they can be stored as Serializable extras. A non-HashSet
     * Set throws ClassCastException here, while null passes through. The key strings must match
     * those read in onCreate.
     */
    public static Intent makeIntent(Context context, String tittle, Set<String> autoSelectLocations, Set<String> selectedCities) {
        Intent intent = new Intent(context, LocationSelectionActivity.class);
        intent.putExtra("tittle", tittle);
        intent.putExtra("autoSelectLocations", (HashSet) autoSelectLocations);
        intent.putExtra("selectedCities", (HashSet) selectedCities);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_directory);
        ButterKnife.bind(this);

        String tittle = getIntent().getStringExtra("tittle");
        basicSetup(toolbar, (tittle != null ? tittle : "City Selection"));

        searchView.setVoiceSearch(true);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitOnClick(false);
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                searchView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                // Passing an empty query makes the fragment show the full, collapsed city list
                // again.
                locationSelectionFragment.search("");
            }
        });

        // The extras written by makeIntent are read back and handed on as fragment arguments.
        // Missing extras arrive as null.
        locationSelectionFragment = LocationSelectionFragment.newInstance((HashSet) getIntent().getSerializableExtra("autoSelectLocations"), (HashSet) getIntent().getSerializableExtra("selectedCities"));
        setFragment(locationSelectionFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        searchItem = menu.findItem(R.id.action_search);
        // Binds the inflated search action to the search view, so tapping the action opens it.
        searchView.setMenuItem(searchItem);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                setDataAndExit();
                break;
            // The home button finishes without calling setResult, so the caller does not get
            // RESULT_CODE or the selection.
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting resets the list to the full city list rather than filtering by the submitted
        // text.
        locationSelectionFragment.search("");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        locationSelectionFragment.search(newText);
        return false;
    }

    /**
     * Do on back pressed event only when SearchView closed, else close SearchView
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            setDataAndExit();
        }
    }

    /**
     * Reads the fragment's selection set directly. If nothing was preselected or clicked, that set
     * is null and the extra holds null.
     */
    public void setDataAndExit() {
        Intent intent = new Intent();
        intent.putExtra("selectedLocations", (HashSet) locationSelectionFragment.selectedLocations);
        setResult(RESULT_CODE, intent);
        finish();
    }
}
