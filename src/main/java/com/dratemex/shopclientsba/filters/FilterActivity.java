/*
 * Hosts FilterFragment and, when the done action is chosen, packs the fragment's current
 * selections into a map that it returns to the caller with result code 4792. The optional
 * filtersToHide map is passed unchanged from makeIntent to the fragment, which hides the views it
 * names. The home action finishes without setting a result.
 */
package com.dratemex.shopclientsba.filters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;

import java.util.HashMap;

public class FilterActivity extends BaseActivity {
    /**
     * Assigned in onCreate; setDataAndExit reads the fragment's package-private fields straight
     * from it.
     */
    FilterFragment filterFragment;
    public static int RESULT_CODE=4792;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /*
     filtersToHide maps a filter key to the id of the view to hide
    */
    public static Intent makeIntent(Context context, String tittle, HashMap<String, Integer> filtersToHide) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra("tittle", tittle == null ? "Select Filters" : tittle);
        intent.putExtra("filtersToHide", filtersToHide);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        basicSetup(toolbar, getIntent().getStringExtra("tittle"));
        // The cast is unchecked. A missing extra gives null, and the fragment then hides nothing.
        HashMap<String, Integer> filtersToHide = (HashMap<String, Integer>) getIntent().getSerializableExtra("filtersToHide");
        filterFragment = FilterFragment.getInstance(filtersToHide);
        setFragment(filterFragment);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The shared main menu is reused with its search item hidden, which leaves the done action
        // for setDataAndExit.
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_done:
                setDataAndExit();
                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only selections that are set go into the map, so a missing key means no filter on that
     * field. Cities and locations need a non-empty set, dates are stored as epoch milliseconds,
     * and sectorIds is added even when it is empty. The commission bounds go in only as a pair: a
     * slider range of 2 to 5 stores 2000 and 5000, but a start of 0 makes minCommission 0, and
     * then neither bound is sent.
     */
    private void setDataAndExit() {
        HashMap<String,Object> filters=new HashMap<>();
        if (filterFragment.selectedCities!=null && filterFragment.selectedCities.size()>0){
            filters.put(Constants.FILTER_CITY,filterFragment.selectedCities);
        }
        if (filterFragment.selectedLocations!=null && filterFragment.selectedLocations.size()>0){
            filters.put(Constants.FILTER_LOCATION,filterFragment.selectedLocations);
        }
        if (filterFragment.selectedDateFrom!=null){
            filters.put(Constants.FILTER_DATE_FROM,filterFragment.selectedDateFrom.getTime());
        }
        if (filterFragment.selectedDateTill!=null){
            filters.put(Constants.FILTER_DATE_TILL,filterFragment.selectedDateTill.getTime());
        }
        if (filterFragment.sectorIds!=null){
            filters.put(Constants.FILTER_SECTOR,filterFragment.sectorIds);
        }
        if (filterFragment.minCommission>0 && filterFragment.maxCommission>0){
            filters.put(Constants.FILTER_MIN_AMOUNT,filterFragment.minCommission);
            filters.put(Constants.FILTER_MAX_AMOUNT,filterFragment.maxCommission);
        }
        Intent intent = new Intent();
        intent.putExtra("filters", filters);
        setResult(RESULT_CODE, intent);
        finish();
    }


}
