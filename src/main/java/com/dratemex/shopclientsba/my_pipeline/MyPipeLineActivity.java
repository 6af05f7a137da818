/*
 * Opens the pipeline screen: it reuses the business-directory layout, binds its toolbar, titles it
 * and places LeadsFragment's pipeline instance. updateCount replaces the toolbar title whenever it
 * is called.
 */
package com.dratemex.shopclientsba.my_pipeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.lead.LeadsFragment;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;

/**
 * The user's own pipeline: LeadsFragment in pipeline mode under a toolbar that shows the count.
 */
public class MyPipeLineActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent makeIntent(Context context) {
        return new Intent(context, MyPipeLineActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a Toolbar with id toolbar, or the bind on the next line throws.
        setContentView(R.layout.activity_business_directory);
        ButterKnife.bind(this);
        // Runs after bind, since toolbar is null until then.
        basicSetup(toolbar, "My Pipeline");
        setFragment(LeadsFragment.newPipeLineInstance());
    }

    /**
     * Sets the toolbar title, e.g. "My Pipeline (4)"; count is already in the title.
     */
    public void updateCount(String title, int count) {
        // With no support action bar the call does nothing and the old title stays.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow just closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
