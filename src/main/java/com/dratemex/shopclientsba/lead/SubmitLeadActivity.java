/*
 * Shows one lead in a tabbed pager in one of two modes: submit mode, with the lead info and a
 * submit form, or details mode, with the lead info and its status timeline. The static factories
 * write the intent extras that onCreate reads back. Leads and submit models travel as Gson JSON,
 * and a bare lead ID makes onCreate fetch the lead before building the pages. setupViewPager picks
 * the pages from the mode, and in submit mode a back press asks for confirmation before leaving
 * through the app's shared back handler.
 */
package com.dratemex.shopclientsba.lead;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.lead.model.LeadObject;
import com.dratemex.shopclientsba.lead.model.SubmitLeadModel;
import com.dratemex.shopclientsba.timeline.TimelineFragment;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.adapter.ViewPagerAdapter;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.interfaces.OnFragmentInteractionListener;
import com.dratemex.shopclientsba.utils.common.model.DashBoardFilter;

import java.util.HashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class SubmitLeadActivity extends BaseActivity implements OnFragmentInteractionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * isSubmit picks submit mode, and isEditable with submitLeadModel makes the form open
     * prefilled; leadID and leadObject feed details mode.
     */
    boolean isSubmit;
    long leadID;
    LeadObject leadObject;
    boolean isEditable;
    SubmitLeadModel submitLeadModel;

    public SubmitLeadActivity() {
    }

    /**
     * With isSubmit true, need_id picks the lead info and an empty submit form.
     */
    public static Intent makeIntent(Context context, boolean isSubmit, long need_id) {
        Intent intent = new Intent(context, SubmitLeadActivity.class);
        intent.putExtra("need_id", need_id);
        intent.putExtra("isSubmit", isSubmit);
        return intent;
    }

    /**
     * Opens submit mode on an existing submission. need_id comes from the model's shared need ID,
     * or 0 when the model is null, and the model itself goes as JSON.
     */
    public static Intent makeEditIntent(Context context, SubmitLeadModel submitLeadModel,boolean isEditable) {
        Intent intent = new Intent(context, SubmitLeadActivity.class);
        intent.putExtra("isSubmit", true);
        intent.putExtra("need_id", submitLeadModel != null ? submitLeadModel.getSharedNeedID() : 0L);
        intent.putExtra("submitLeadModel", new Gson().toJson(submitLeadModel));
        intent.putExtra("isEditable",isEditable);
        return intent;
    }

    /**
     * Details mode from a lead already at hand, sent as JSON, so no request is made.
     */
    public static Intent makeIntent(Context context, LeadObject leadObject) {
        Intent intent = new Intent(context, SubmitLeadActivity.class);
        intent.putExtra("isSubmit", false);
        intent.putExtra("leadObject", new Gson().toJson(leadObject));
        return intent;
    }

    /**
     * Details mode from an ID alone; onCreate fetches the lead before showing any page.
     */
    public static Intent makeIntent(Context context, long leadID) {
        Intent intent = new Intent(context, SubmitLeadActivity.class);
        intent.putExtra("isSubmit", false);
        intent.putExtra("leadID", leadID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_lead);
        ButterKnife.bind(this);

        // Every factory here puts at least isSubmit, so getExtras is not null for these intents.
        // Gson returns null for a missing JSON extra, which leaves leadObject or submitLeadModel
        // null.
        isSubmit = getIntent().getExtras().getBoolean("isSubmit", false);
        isEditable = getIntent().getExtras().getBoolean("isEditable", false);
        leadID = getIntent().getExtras().getLong("leadID", 0);
        leadObject = new Gson().fromJson(getIntent().getStringExtra("leadObject"), LeadObject.class);
        submitLeadModel = new Gson().fromJson(getIntent().getStringExtra("submitLeadModel"), SubmitLeadModel.class);
        // In details mode a positive leadID wins over any passed lead. The lead is looked up with
        // an entity-ID filter, page 0 and a page size of 1, and only the first result is used.
        // Pages are built only after that response, so the pager stays empty on failure.
        if (!isSubmit) {
            if (leadID > 0) {
                DashBoardFilter model = new DashBoardFilter();
                model.setEntityId(leadID);
                model.setCurrentPage(0);
                model.setPageLimit(1);
                showProgressDialog();
                RestClient.makeAPI().filterLeads(model, 0, 1, 0).enqueue(new retrofit2.Callback<List<LeadObject>>() {
                    @Override
                    public void onResponse(Call<List<LeadObject>> call, Response<List<LeadObject>> response) {
                        RestClient.printCall(call, response, "filterLeads");
                        // An empty or missing body builds no pages and only shows a toast.
                        if (response != null && response.body() != null && response.body().size() > 0) {
                            leadObject = response.body().get(0);
                            setupViewPager(viewPager);
                            tabLayout.setupWithViewPager(viewPager);
                        } else {
                            Utils.toast(SubmitLeadActivity.this, "Failed to fetch lead!!");
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<List<LeadObject>> call, Throwable t) {
                        hideProgressDialog();
                        t.printStackTrace();
                        Utils.toast(SubmitLeadActivity.this, "Error occured during fetching lead!!");
                    }
                });
            } else {
                // With no ID, the pages come from leadObject, which may be null.
                setupViewPager(viewPager);
                tabLayout.setupWithViewPager(viewPager);
            }
        } else {
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Both submit pages take need_id from the intent, defaulting to 0; the form is prefilled
        // from submitLeadModel only when isEditable is set.
        if (isSubmit) {
            Timber.d("intit isSubmit");
            basicSetup(toolbar, "Submit Lead");
            adapter.addFragment(LeadInfoFragment.newInstance(getIntent().getLongExtra("need_id", 0)), "Lead Info");
            if(isEditable) adapter .addFragment(LeadSubmitFormFragment.newInstance(submitLeadModel), "Submit Lead");
            else adapter.addFragment(LeadSubmitFormFragment.newInstance(getIntent().getLongExtra("need_id", 0)), "Submit Lead");
        } else {
            basicSetup(toolbar, "Lead Details");
            // Without a lead a toast is shown and the adapter is set with no pages. The timeline
            // tab title carries its entry count, e.g. three entries give Lead Status (3), and 0
            // when the timeline is null.
            if(leadObject != null) {
                adapter.addFragment(LeadInfoFragment.newInstance(leadObject), "Lead Info");
                int count = 0;
                if (leadObject.getTimeline() != null) count = leadObject.getTimeline().size();
                adapter.addFragment(TimelineFragment.newInstance((HashSet) leadObject.getTimeline(), true), "Lead Status (" + count + ")");
           } else { Utils.toast(this, "Failed to load lead!"); }
        }
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow skips the confirmation and goes straight to the app's back
        // handler.
        if (item.getItemId() == android.R.id.home) {
            App.getInstance().handelBackClick(getIntent(), this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In submit mode only Yes leaves; the No callback does nothing, so the activity stays
        // open.
        if (isSubmit) {
            Dialogs.alertDialog(this, "Exit without saving?", "Please confirm your action!", "Yes", "No", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    backClicked();
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                }
            });
        } else {
            backClicked();
        }
    }

    /**
     * Runs the default back behaviour first, then passes the launching intent to the app's back
     * handler.
     */
    private void backClicked() {
        super.onBackPressed();
        App.getInstance().handelBackClick(getIntent(), this);
    }

    @Override
    public void onFragmentInteraction(long position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number is kept in the arguments, where onCreateView reads it back.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // Writes the section number into the label through a format string resource; this
            // needs the arguments set by newInstance.
            View rootView = inflater.inflate(R.layout.fragment_submit_lead, container, false);
            TextView textView = rootView.findViewById(R.id.section_label);
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }


}
