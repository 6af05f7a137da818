package com.dratemex.shopclientsba.needs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.needs.model.CustomNeed;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user type a custom need and send it from the toolbar's done action. A response carrying
 * an object shows a dialog with a token built from the returned id; its button closes the
 * activity. Any other response logs an event and shows a toast. A failed call logs the exception
 * and shows a toast.
 */
public class PlaceNeedActivity extends BaseActivity {


    @BindView(R.id.edt_custom_message)
    EditText edt_custom_message;


    /**
     * Builds the intent that opens this screen; no extras are needed.
     */
    public static Intent makeIntent(Context context) {
        return new Intent(context, PlaceNeedActivity.class);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_need);
        ButterKnife.bind(this);
        // Sets up the toolbar with the screen title.
        basicSetup(toolbar, "Place My Need");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_event, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
            case R.id.action_done:
                submitNeed();
                break;
        }
        // False is returned for every item, handled or not.
        return false;
    }

    private void submitNeed() {
        try {
            // The dialog is shown before the text is read, so every exit path below hides it.
            showProgressDialog();

            String customNeedMessage = Utils.validateText(edt_custom_message, true, "Invalid Message", this);
            RestClient.makeAPI().submitCustomNeed(customNeedMessage).enqueue(new Callback<CoreResponse<CustomNeed>>() {
                @Override
                public void onResponse(Call<CoreResponse<CustomNeed>> call, Response<CoreResponse<CustomNeed>> response) {
                    hideProgressDialog();
                    if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                        // Example: a returned id of 42 shows "Token : SCT_42".
                        popup(PlaceNeedActivity.this, "Done", "Need submitted successfully!\nToken : SCT_" + response.body().getResponseObject().getCustomNeedID(), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        }).show();
                    } else {
                        // Covers a missing body or a body without a response object, logging the
                        // call under the submitCustomNeed name.
                        App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_ERROR, RestClient.getApiCall(call, response, "submitCustomNeed"));
                        Utils.toast(PlaceNeedActivity.this, "Unexpected response!!");
                    }
                }

                @Override
                public void onFailure(Call<CoreResponse<CustomNeed>> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    App.logException(t);
                    Utils.toast(PlaceNeedActivity.this, "Failed to submit need!!");
                }
            });
        } catch (Exception e) {
            // Anything thrown while reading the text or sending hides the dialog and stops, so no
            // request goes out.
            hideProgressDialog();
            e.printStackTrace();
        }
    }
}
