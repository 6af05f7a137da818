/*
 * Hosts a partner directory that switches between a list fragment and a details fragment.
 * currentFragment holds the selected business id, with 0 meaning the list is showing; list clicks
 * arrive through onFragmentInteraction, and back, the up arrow and search submissions all swap
 * fragments through setFragment. The search menu item is hidden while details show, and a voice
 * search result fills the search box.
 */
package com.dratemex.shopclientsba.merchant_directory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;

public class BusinessDirectoryActivity extends BaseActivity implements OnFragmentInteractionListener , MaterialSearchView.OnQueryTextListener {

    MaterialSearchView searchView;

    private MenuItem searchItem;

    /**
     * Zero means the list is shown; any positive value is the id whose details are shown.
     */
    long currentFragment = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        setContentView(R.layout.activity_business_directory);
        Toolbar toolbar = findViewById(R.id.toolbar);
        searchView = findViewById(R.id.search_view);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Partner Directory");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The initial list query is a single space, the same value used whenever the list is
        // restored.
        setFragment(BusinessDirectoryFragment.newInstance(" "));
        searchView.setVoiceSearch(true);
        searchView.setOnQueryTextListener(this);
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                searchView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {

            }
        });

    }

    /**
     * Only a successful voice search is handled here; the first recognized phrase is placed in the
     * box without submitting, so the user still submits it. Other results go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MaterialSearchView.REQUEST_VOICE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, false);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFragmentInteraction(long position) {
        currentFragment = position;

        if(currentFragment > 0){
            searchItem.setVisible(false);
            getSupportActionBar().setTitle("Business Details");
            setFragment(BusinessDetailsFragment.newInstance(position));
        }else{
            searchItem.setVisible(true);
            getSupportActionBar().setTitle("Partner Directory");
            currentFragment = 0;
            setFragment(BusinessDirectoryFragment.newInstance(" "));
        }

    }

    @Override
    public void onBackPressed() {
        // From details, back restores the list instead of leaving; from the list it finishes the
        // activity. The up arrow below repeats this logic.
        if(currentFragment >0){
            getSupportActionBar().setTitle("Partner Directory");
            searchItem.setVisible(true);
            setFragment(BusinessDirectoryFragment.newInstance(" "));
            currentFragment = 0;
        }else{
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The done item from the shared menu is hidden here, and search is wired to the
        // MaterialSearchView.
        searchItem = menu.findItem(R.id.action_search);
        MenuItem done = menu.findItem(R.id.action_done);
        done.setVisible(false);

        searchView.setMenuItem(searchItem);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if(currentFragment >0){
                    getSupportActionBar().setTitle("Partner Directory");
                    searchItem.setVisible(true);
                    setFragment(BusinessDirectoryFragment.newInstance(" "));
                    currentFragment = 0;
                }else{
                    finish();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        loadSearchData(query);
        return false;
    }

    /**
     * Typing alone does not search.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    private void loadSearchData(String query){
        setFragment(BusinessDirectoryFragment.newInstance(query));
    }
}
