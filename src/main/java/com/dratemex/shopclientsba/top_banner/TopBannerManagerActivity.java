/*
 * Lets a user pick an image and post it as a new top banner with a filter and a priority. Tapping
 * the image opens FileTrackerActivity for a result; onActivityResult stores the returned path and
 * id and refreshes the preview. Proceed builds a TopBanner from that path and the two text fields
 * and sends it asynchronously through the REST client. Cancel clears the chosen image and both
 * fields. A server reply without a response object counts as a failure and is logged as an event.
 */
package com.dratemex.shopclientsba.top_banner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.file_tracker.FileTrackerActivity;
import com.dratemex.shopclientsba.top_banner.model.TopBanner;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopBannerManagerActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    static final int RESULT_PIC = 2398;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_banner_content)
    ImageView img_banner_content;
    @BindView(R.id.btn_cancel)
    CircularProgressButton btn_cancel;
    @BindView(R.id.btn_proceed)
    CircularProgressButton btn_proceed;
    @BindView(R.id.edt_filter)
    EditText edt_filter;
    @BindView(R.id.edt_priority)
    EditText edt_priority;

    /**
     * Null until a picture is picked, and again after cancel; submitBanner sends it as the content
     * even when it is null.
     */
    private String imagePath;
    private long imageId;

    public static Intent makeIntent(Context mContext) {
        return new Intent(mContext, TopBannerManagerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_banner_manager);
        ButterKnife.bind(this);
        basicSetup(toolbar, "Top Banner Manager");
        setClickListerner(img_banner_content, btn_cancel, btn_proceed);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_banner_content:
                // The picked file comes back through onActivityResult with request code
                // RESULT_PIC.
                startActivityForResult(FileTrackerActivity.makeIntent(this, "LEAD_Client_PIC", FileTrackerActivity.SOURCE_ALL, Constants.PERMISSION_MESSAGE), RESULT_PIC);
                break;
            case R.id.btn_cancel:
                imagePath = null;
                imageId = 0;
                edt_filter.setText("");
                edt_priority.setText("");
                // Reloads the preview from the now-null path, with the camera drawable passed as
                // the fallback.
                refreshData();
                break;
            case R.id.btn_proceed:
                submitBanner();
                break;
            default:
                break;
        }
    }

    private void submitBanner() {
        TopBanner topBanner = new TopBanner();
        topBanner.setContent(imagePath);
        topBanner.setFilter(edt_filter.getText().toString());
        // An empty or non-numeric priority leaves the default 0.
        try {
            // trim lets " 5 " parse as 5; Integer.valueOf throws NumberFormatException for input
            // such as "" or "abc", which the catch below absorbs.
            topBanner.setPriority(Integer.valueOf(edt_priority.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressDialog();
        // On Android, Retrofit's enqueue runs the call in the background and delivers both
        // callbacks on the main thread, so hiding the dialog and showing toasts there is allowed.
        RestClient.makeAPI().addTopBanner(topBanner).enqueue(new Callback<CoreResponse<TopBanner>>() {
            @Override
            public void onResponse(Call<CoreResponse<TopBanner>> call, Response<CoreResponse<TopBanner>> response) {
                hideProgressDialog();
                // Success needs a body with a non-null response object; anything else, including
                // an HTTP error with no body, is logged with the call details under the body-error
                // event.
                if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                    Utils.toast(TopBannerManagerActivity.this, "Banner Added");
                } else {
                    Utils.toast(TopBannerManagerActivity.this, "Manual Check Required!!!");
                    App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_BODY_ERROR, RestClient.getApiCall(call, response, "addTopBanner"));
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<TopBanner>> call, Throwable t) {
                // Network or conversion failure: the dialog is hidden first so the screen is not
                // left blocked, then the error message is logged and a toast is shown.
                hideProgressDialog();
                t.printStackTrace();
                App.logEvent(Constants.FIREBBASE_EVENT_API_ERROR, t.getMessage());
                Utils.toast(TopBannerManagerActivity.this, "Failed to check");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data keeps the previous path and id; refreshData still runs for every result,
        // whatever the request code.
        if (data != null)
            switch (requestCode) {
                case RESULT_PIC:
                    // These keys must match the extras the picker puts in its result; a missing
                    // imageId reads as 0.
                    imagePath = data.getStringExtra("imagePath");
                    imageId = data.getLongExtra("imageId", 0);
                    break;
                default:
                    break;
            }
        refreshData();
    }

    private void refreshData() {
        Utils.loadImage(this, imagePath, R.drawable.ic_menu_camera, img_banner_content);
    }
}
