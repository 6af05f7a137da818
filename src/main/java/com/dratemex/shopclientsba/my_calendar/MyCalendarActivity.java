/*
 * Shows a MyCalendarFragment for a date given in milliseconds, defaulting to the current time, and
 * offers a toolbar action that opens CreateEventActivity for a new event. Each time the activity
 * resumes it asks the fragment to reload its events, so coming back from the create screen
 * triggers a reload. updateCount lets other code replace the toolbar title with a date string.
 */
package com.dratemex.shopclientsba.my_calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;

import java.util.Date;

public class MyCalendarActivity extends BaseActivity {

    /**
     * Kept from onCreateOptionsMenu, and null until the menu is first created.
     */
    private Menu menu;

    MyCalendarFragment myCalendarFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * selectedDate is in epoch milliseconds, the same unit as the Date.getTime default used in
     * onCreate.
     */
    public static Intent makeIntent(Context context, long selectedDate) {
        Intent intent = new Intent(context, MyCalendarActivity.class);
        intent.putExtra("selectedDate", selectedDate);
        return intent;
    }

    public static Intent makeIntent(Context context) {
        return new Intent(context, MyCalendarActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_calendar);
        ButterKnife.bind(this);
        basicSetup(toolbar, "My Calendar");

        // When the extra is absent, the default is computed at creation time, so the calendar
        // opens on the current moment.
        if (getIntent() != null)
            myCalendarFragment = MyCalendarFragment.getInstance(getIntent().getLongExtra("selectedDate", new Date().getTime()));
        else
            myCalendarFragment = MyCalendarFragment.getInstance(new Date().getTime());

        setFragment(myCalendarFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_my_calendar, menu);
        this.menu = menu;
        // getItem(0) requires the inflated menu to have at least one item, and replaces that
        // item's icon with a white plus glyph of size 24.
        menu.getItem(0).setIcon(Utils.getAwesomeDrawable(this, FontAwesome.Icon.faw_plus, R.color.white, 24));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The count argument is not used; only the date string becomes the toolbar title, through
     * basicSetup.
     */
    public void updateCount(String date, int count) {
        basicSetup(toolbar, date);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up simply finishes, returning to whatever screen launched this one.
                finish();
                break;
            case R.id.action_create_event:
                // Passing false for hideTittle opens a blank event with the title shown.
                startActivity(CreateEventActivity.makeIntent(this, false));
                break;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so loadEvents runs once right after the fragment is set
        // and again after every return to this screen.
        myCalendarFragment.loadEvents();
    }
}
