/*
 * Hosts the special partner list and swaps in a details fragment when a row is tapped, keeping one
 * filter map across swaps. onCreate seeds the filters with page 1 and 15 rows. recivedFromFragment
 * shows details and sets currentFragment to 2, and back or home then rebuilds the list from the
 * filters. The filter menu item opens a filter screen for a result; returned filters replace the
 * map and go to the current list fragment through setFilters.
 */
package com.dratemex.shopclientsba.special_partner.special_partner_db;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.special_partner.model.SpecialPartner;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.interfaces.DataFromFragment;

import java.util.HashMap;

public class SpecialPartnerDBActivity extends BaseActivity implements DataFromFragment<SpecialPartner> {

    SpecailParnerDBFragment specailParnerDBFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * requestCode_filter identifies the filter screen's result. A currentFragment of 2 means
     * details are showing; any other value means the list is.
     */
    int requestCode_filter = 902, currentFragment;
    SpecialPartnerDetailsFragment specialPartnerDetailsFragment;
    HashMap<String, Object> filters;
    /**
     * Assigned in onCreateOptionsMenu; the details and back paths call setVisible on it, so the
     * menu must already exist.
     */
    MenuItem menu_filter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_directory);
        ButterKnife.bind(this);
        basicSetup(toolbar, "My Clients");
        filters = new HashMap<>();
        filters.put(Constants.FILTER_PAGE_COUNT, 1);
        // Stored as an Integer because the fragment casts this entry to int.
        filters.put(Constants.FILTER_ROW_COUNT, 15);
        specailParnerDBFragment = SpecailParnerDBFragment.newInstance(filters);
        setFragment(specailParnerDBFragment);
    }

    @Override
    public void recivedFromFragment(SpecialPartner specialPartner) {
        getSupportActionBar().setTitle("SpecialPartner Details");
        // The filter action is hidden while details show, since setFilters acts only on the list
        // fragment.
        menu_filter.setVisible(false);
        specialPartnerDetailsFragment = SpecialPartnerDetailsFragment.newInstance(specialPartner);
        setFragment(specialPartnerDetailsFragment);
        // utilize the part of onBackWhile displaying details fragment, as to need list after
        // going back to it, and filters
        currentFragment = 2;

    }

    @Override
    public void onBackPressed() {
        if (currentFragment ==2){
            // A new list fragment starts again at page 1 with the current filters; the earlier
            // rows are reloaded rather than kept.
            specailParnerDBFragment = SpecailParnerDBFragment.newInstance(filters);
            setFragment(specailParnerDBFragment);
            getSupportActionBar().setTitle("SpecialPartner DB");
            menu_filter.setVisible(true);
            currentFragment =1;
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filtermenu, menu);
        MenuItem item = menu.findItem(R.id.action_filter);
        item.setIcon(new IconicsDrawable(this)
                .icon(FontAwesome.Icon.faw_sliders)
                .color(Color.WHITE)
                .sizeDp(24));
        menu_filter = menu.findItem(R.id.action_filter);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:// app icon in action bar clicked; goto parent
                // Check if detailfragment is showing or not ?
                if (currentFragment == 2) {
                    getSupportActionBar().setTitle("SpecialPartner DB");
                    specailParnerDBFragment = SpecailParnerDBFragment.newInstance(filters);
                    setFragment(specailParnerDBFragment);
                    currentFragment =1;
                    menu_filter.setVisible(true);
                } else finish();
                break;
            case R.id.action_filter:
                startActivityForResult(FilterSpecialPartnerDBActivity.makeIntent(this), requestCode_filter);
                break;
        }

        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the filter screen's result code must match before the extras
        // are read.
        if (resultCode == FilterSpecialPartnerDBActivity.RESULT_CODE && requestCode == requestCode_filter) {
            if (data.getExtras().containsKey("filters")) {
                filters = (HashMap<String, Object>) data.getExtras().getSerializable("filters");
                // Sent to the most recently created list fragment, which resets to page 1 when the
                // map has a row count.
                specailParnerDBFragment.setFilters(filters);
            } else {
                Utils.toast(this, "Error occured during filter");
            }
        }
    }
}
