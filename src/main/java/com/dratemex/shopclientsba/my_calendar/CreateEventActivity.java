/*
 * Hosts a CreateEventFragment on a screen with a toolbar and chooses how to build that fragment
 * from the extras of the launching Intent. Four makeIntent overloads write those extras: an event
 * id for editing, only the title-hiding flag for a blank event, a message with extra data for a
 * partial prefill, or a map of values for a full prefill. onCreate tests the prefill flags in a
 * fixed order to pick a fragment factory. The done menu action later saves or updates through that
 * same fragment, and a back press asks for confirmation before finishing.
 */
package com.dratemex.shopclientsba.my_calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.my_calendar.model.CreateEventFragment;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;

import java.util.Date;
import java.util.HashMap;

public class CreateEventActivity extends BaseActivity {

    /**
     * Assigned in every branch of onCreate and read again when the done action is chosen.
     */
    CreateEventFragment createEventFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Opens an existing event for editing. Both onCreate and onOptionsItemSelected treat only an
     * event_id above 0 as edit mode, so passing 0 or a negative id opens a new event instead.
     */
    public static Intent makeIntent(Context context, long event_id, boolean hideTittle) {
        Intent intent = new Intent(context, CreateEventActivity.class);
        intent.putExtra("event_id", event_id);
        intent.putExtra("hideTittle", hideTittle);
        return intent;
    }

    public static Intent makeIntent(Context context, boolean hideTittle) {
        Intent intent = new Intent(context, CreateEventActivity.class);
        intent.putExtra("hideTittle", hideTittle);
        return intent;
    }

    /**
     * Setting prefillDataMini makes onCreate use the four-argument getInstance. No tittle extra is
     * written here, so that argument reads as null in the fragment.
     */
    public static Intent makeIntent(Context context, String message, String extraData, boolean hideTitle) {
        Intent intent = new Intent(context, CreateEventActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("extraData", extraData);
        intent.putExtra("hideTittle", hideTitle);
        intent.putExtra("prefillDataMini", true);
        return intent;
    }

    /**
     * Copies five values out of the map, and each cast throws ClassCastException on a wrongly
     * typed value. The (int) cast unboxes an Object, so a missing eventType key throws
     * NullPointerException. The Date goes in as a Serializable extra and is read back with
     * getSerializableExtra.
     */
    public static Intent makeIntent(Context context, HashMap<String, Object> autoFillData, boolean hideTitle) {
        Intent intent = new Intent(context, CreateEventActivity.class);
        intent.putExtra("eventType", (int) autoFillData.get("eventType"));
        intent.putExtra("tittle", (String) autoFillData.get("tittle"));
        intent.putExtra("extraData", (String) autoFillData.get("extraData"));
        intent.putExtra("message", (String) autoFillData.get("message"));
        intent.putExtra("date", (Date) autoFillData.get("date"));
        intent.putExtra("hideTittle", hideTitle);
        intent.putExtra("prefillDataFull", true);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_directory);
        ButterKnife.bind(this);
        basicSetup(toolbar, "Create Event");
        // Branch order matters: the full prefill flag wins over the mini flag, which wins over a
        // positive event id, and a blank new-event fragment is the fallback. Both sides of & are
        // evaluated, and getBooleanExtra returns its false default when there are no extras, so
        // the check still falls through.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null & getIntent().getBooleanExtra("prefillDataFull", false)) {
                // When absent, eventType defaults to 0 and hideTittle to false, while the string
                // and date extras come back null.
                createEventFragment = CreateEventFragment.getInstance(
                        getIntent().getIntExtra("eventType", 0),
                        getIntent().getStringExtra("tittle"),
                        getIntent().getStringExtra("message"),
                        getIntent().getStringExtra("extraData"),
                        (Date) getIntent().getSerializableExtra("date"),
                        getIntent().getBooleanExtra("hideTittle", false));
            } else if (getIntent().getExtras() != null & getIntent().getBooleanExtra("prefillDataMini", false))
                createEventFragment = CreateEventFragment.getInstance(
                        getIntent().getBooleanExtra("hideTittle", false),
                        getIntent().getStringExtra("message"),
                        getIntent().getStringExtra("tittle"),
                        getIntent().getStringExtra("extraData")
                );
            else if (getIntent().getLongExtra("event_id", 0) > 0)
                createEventFragment = CreateEventFragment.getInstance(
                        getIntent().getLongExtra("event_id", 0),
                        getIntent().getBooleanExtra("hideTittle", false));
            else
                createEventFragment = CreateEventFragment.getInstance(getIntent().getBooleanExtra("hideTittle", false));
        } else {
            createEventFragment = CreateEventFragment.getInstance(getIntent().getBooleanExtra("hideTittle", false));
        }

        // Every branch above assigns createEventFragment a getInstance result before it is handed
        // to setFragment.
        setFragment(createEventFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create_event, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Navigating up leaves without the exit confirmation that onBackPressed shows.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
            case R.id.action_done:
                // Uses the same event_id > 0 test as onCreate: an Intent carrying event_id 5 calls
                // updateEvent, and one without it calls saveEvent. Nothing happens if the fragment
                // is null.
                if (createEventFragment != null)
                    if (getIntent().getLongExtra("event_id", 0) > 0)
                        createEventFragment.updateEvent();
                    else
                        createEventFragment.saveEvent();
        }

        // false is returned for every item, including those handled above.
        return false;
    }

    @Override
    public void onBackPressed() {
        // A back press never finishes the screen directly. The Yes callback finishes the activity,
        // and the No callback does nothing, so the screen stays open.
        Dialogs.alertDialog(this, "Exit without saving?", "Please confirm your action!", "Yes", "No", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                CreateEventActivity.this.finish();
            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        });
    }
}
