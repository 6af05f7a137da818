package com.dratemex.shopclientsba.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.model.Commission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Lists the user's commissions ("commission/filter/{sc_id}") and lets a row raise an issue
 * ("commission/update/{id}?issue="). The commission the server returns replaces its row.
 */
public class CommissionActivity extends BaseActivity implements AdapterClicks, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.rv_commissions)
    RecyclerView rv_commissions;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    List<Commission> commissions = new ArrayList<>();
    CommissionAdapter commissionAdapter;

    /**
     * Carries no extras.
     */
    public static Intent makeIntent(Context context) {
        return new Intent(context, CommissionActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        ButterKnife.bind(this);
        basicSetup(toolbar, "My Commission");

        rv_commissions.setLayoutManager(new LinearLayoutManager(this));
        commissionAdapter = new CommissionAdapter(commissions, this, this);
        rv_commissions.setAdapter(commissionAdapter);

        swipe_refresh_layout.setOnRefreshListener(this);
        loadCommissions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        loadCommissions();
    }

    /**
     * Asks for every commission of the logged-in user: the filter map is sent empty.
     */
    private void loadCommissions() {
        swipe_refresh_layout.setRefreshing(true);
        HashMap<String, Object> filter = new HashMap<>();
        RestClient.makeAPI().getCommission(App.getSC_ID(), filter).enqueue(new Callback<CoreResponse<List<Commission>>>() {
            @Override
            public void onResponse(Call<CoreResponse<List<Commission>>> call, Response<CoreResponse<List<Commission>>> response) {
                RestClient.printCall(call, response, "getCommission");
                swipe_refresh_layout.setRefreshing(false);
                if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                    commissions.clear();
                    for (Commission commission : response.body().getResponseObject()) {
                        if (commission != null)
                            commissions.add(commission);
                    }
                    commissionAdapter.notifyDataSetChanged();
                } else {
                    App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_ERROR, RestClient.getApiCall(call, response, "getCommission"));
                    Utils.toast(CommissionActivity.this, "Unexpected response!!");
                }
                refreshCount();
            }

            @Override
            public void onFailure(Call<CoreResponse<List<Commission>>> call, Throwable t) {
                swipe_refresh_layout.setRefreshing(false);
                Timber.d(t);
                App.logException(t);
                Utils.toast(CommissionActivity.this, "Failed to get commissions!!");
                refreshCount();
            }
        });
    }

    /**
     * Shows the empty-list text when there are no rows, and the row count in the title.
     */
    private void refreshCount() {
        toggleViewVisiblity(commissions.size() > 0, tv_no_data);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("My Commission (" + commissions.size() + ")");
    }

    /**
     * A row's "Raise issue" button: asks for the issue text, then sends it.
     */
    @Override
    public void onItemClick(final long commissionId) {
        new MaterialDialog.Builder(this)
                .title("Raise issue")
                .content("Describe the problem with this commission")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                // Empty input keeps the submit button disabled.
                .input("Issue", null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String issue = input != null ? input.toString().trim() : "";
                        if (issue.length() > 0)
                            submitIssue(commissionId, issue);
                        else
                            Utils.toast(CommissionActivity.this, "Please describe the issue");
                    }
                })
                .positiveText("Submit")
                .negativeText("Cancel")
                .show();
    }

    private void submitIssue(long commissionId, String issue) {
        showProgressDialog();
        RestClient.makeAPI().submitIssueForCommissoins(commissionId, issue).enqueue(new Callback<CoreResponse<Commission>>() {
            @Override
            public void onResponse(Call<CoreResponse<Commission>> call, Response<CoreResponse<Commission>> response) {
                RestClient.printCall(call, response, "submitIssueForCommissoins");
                hideProgressDialog();
                if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                    Utils.toast(CommissionActivity.this, "Issue raised");
                    // The server's copy carries the new issue; if its row is gone, reload all.
                    if (!commissionAdapter.updateCommission(response.body().getResponseObject()))
                        loadCommissions();
                } else {
                    App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_ERROR, RestClient.getApiCall(call, response, "submitIssueForCommissoins"));
                    Utils.toast(CommissionActivity.this, "Unexpected response!!");
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<Commission>> call, Throwable t) {
                hideProgressDialog();
                Timber.d(t);
                App.logException(t);
                Utils.toast(CommissionActivity.this, "Failed to raise the issue!!");
            }
        });
    }
}
