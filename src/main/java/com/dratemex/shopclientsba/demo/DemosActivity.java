/*
 * Lists the seven app tutorials and launches them. startDemo asks the user through a dialog and
 * opens this screen on OK. onCreate fills a RecyclerView with getTutorials(0) through
 * getTutorials(6) via TutorialsAdapter, whose play button hands a row's images, text and index to
 * AppDemoActivity. getTutorials is the single catalogue of titles, descriptions and raw image
 * resources, and AppDemoActivity also uses it to find the next tutorial, so list row i and
 * catalogue index i must stay the same tutorial. The session is checked on create and on every
 * resume.
 */
package com.dratemex.shopclientsba.demo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.login.CheckLogin;
import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;

import java.util.ArrayList;
import java.util.List;

public class DemosActivity extends BaseActivity implements CheckLogin {


    @BindView(R.id.rv_tutorials)
    RecyclerView rv_tutorials;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Takes no extras; the tutorial list is rebuilt from getTutorials each time the screen is
     * created.
     */
    public static Intent makeIntent(Context context) {
        return new Intent(context, DemosActivity.class);
    }

    /**
     * Offers the tutorial from any context: OK starts this activity with that context, and SKIP
     * closes the dialog with no further action.
     */
    public static void startDemo(final Context context) {
        Dialogs.alertDialog(context, "Hello,",
                "Would you like to go through our Tutorial?\n\nNOTE: We strongly recommend you to go through this at least once!",
                "OK",
                "SKIP",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        context.startActivity(DemosActivity.makeIntent(context));
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demos);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the window's decor view. basicSetup below needs the toolbar field already bound.
        ButterKnife.bind(this);
        basicSetup(toolbar, "App Demo");
        // The session result comes back through the CheckLogin callbacks at the end of this class.
        checkSession(this);
        List<Tutorials> tutorialsList = new ArrayList<>();
        // The bound of 7 matches cases 0 to 6 in getTutorials. A larger bound would add null
        // entries, which the adapter dereferences when it binds a row.
        for (int i = 0; i < 7; i++) {
            tutorialsList.add(getTutorials(i));
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Adapter position equals the catalogue index, which AppDemoActivity uses for its "Next"
        // lookup.
        TutorialsAdapter tutorialsAdapter = new TutorialsAdapter(tutorialsList, DemosActivity.this);
        rv_tutorials.setLayoutManager(layoutManager);
        rv_tutorials.setAdapter(tutorialsAdapter);

        tutorialsAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new Tutorials for indexes 0 to 6, and null for any other index, such as 7 or a
     * negative. Each case lists the raw resources shown as slides, in order: four images for most
     * cases, three for index 3 and five for index 6. Index 6 is also the position that
     * AppDemoActivity treats as the last, with no "Next" button.
     */
    public static Tutorials getTutorials(int position) {
        Tutorials tutorials = null;

        switch (position) {
            case 0:
                tutorials = new Tutorials("Home Screen P-1", "Know more about what are we providing here!", new int[]{
                        R.raw.home_banner,
                        R.raw.home_calender,
                        R.raw.home_commission,
                        R.raw.home_filter
                });
                break;
            case 1:
                tutorials = new Tutorials("Home Screen P-2", "Know more about what are we providing here!", new int[]{
                        R.raw.home_notification,
                        R.raw.home_pipeline,
                        R.raw.home_placeneed,
                        R.raw.home_profile_pic
                });
                break;
            case 2:
                tutorials = new Tutorials("Profile Screen P-1", "This section will have your personal, Bank and Contact details.", new int[]{
                        R.raw.home_profile_pic,
                        R.raw.profile_setting,
                        R.raw.profile_passsword,
                        R.raw.profile_mpin
                });
                break;
            case 3:
                tutorials = new Tutorials("Profile Screen P-2", "This section will have your personal, Bank and Contact details.", new int[]{
                        R.raw.profile_logput,
                        R.raw.profile_demo,
                        R.raw.profile_about
                });
                break;
            case 4:
                tutorials = new Tutorials("Our Needs P-1", "See all our offerings and requirements here!", new int[]{
                        R.raw.need_tab,
                        R.raw.need_submit_lead,
                        R.raw.need_lead_info,
                        R.raw.need_submit_lead_tab
                });
                break;
            case 5:
                tutorials = new Tutorials("Our Needs P-2", "See all our offerings and requirements here!", new int[]{
                        R.raw.need_camera_button,
                        R.raw.need_add_to_pipeline,
                        R.raw.need_submit_lead_button,
                        R.raw.need_add_reminder
                });
                break;
            case 6:
                tutorials = new Tutorials("Your Leads", "See all your leads here!", new int[]{
                        R.raw.lead_check_status_button,
                        R.raw.lead_lead_info,
                        R.raw.lead_lead_status,
                        R.raw.lead_rejected_tag,
                        R.raw.lead_submit_another_lead_button
                });
                break;
        }

        return tutorials;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the check each time the screen returns to the foreground, for example after a
        // tutorial closes.
        checkSession(this);
    }

    @Override
    public void currentSession(CoreResponse<LoginDetails> detailsCoreResponse) {

    }

    @Override
    public void errorOccured(int errorCode, String message) {

    }
}
