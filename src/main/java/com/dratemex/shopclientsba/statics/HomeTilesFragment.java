/*
 * Builds the home screen: a two-column grid of tiles chosen by the signed-in user's type, a
 * knowledge-center link and a collapsible video panel. setupUpTilesAdapter fills three parallel
 * arrays (labels, infos, icons) for an employee, BA or admin and hands them to HomeTilesAdapter. A
 * tap comes back through onItemClick as a position, which is dispatched again by user type to a
 * handler that maps the position to an activity, the share intent or the login toggle. The tile
 * arrays and the click handlers share one numbering per type, so reordering tiles in one place
 * means changing the other. The login tile's confirm dialog flips App's logged-in flag, starts or
 * stops location tracking and rebuilds the grid so the tile text matches the new state.
 */
package com.dratemex.shopclientsba.statics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.activity.UpdateLocation;
import com.dratemex.shopclientsba.commission.CommissionActivity;
import com.dratemex.shopclientsba.knowledge_center.KnowledgeCenterActivity;
import com.dratemex.shopclientsba.location_tracking.LocationTrackingSerice;
import com.dratemex.shopclientsba.my_calendar.MyCalendarActivity;
import com.dratemex.shopclientsba.my_pipeline.MyPipeLineActivity;
import com.dratemex.shopclientsba.needs.PlaceNeedActivity;
import com.dratemex.shopclientsba.notification.NotificationActivity;
import com.dratemex.shopclientsba.special_partner.onboarding.OnBoardSpecialPartnerAcitvity;
import com.dratemex.shopclientsba.special_partner.special_partner_db.SpecialPartnerDBActivity;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.interfaces.OnFragmentInteractionListener;
import com.dratemex.shopclientsba.utils.common.model.FirebaseEssentials;

public class HomeTilesFragment extends BaseFragment implements AdapterClicks {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rv_statics)
    RecyclerView rv_statics;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.youtube_player_view_wrapper)
    CardView youtube_player_view_wrapper;
    @BindView(R.id.tv_knowledge_tree_tittle)
    TextView tv_knowledge_tree_tittle;
    @BindView(R.id.tv_video_tittle)
    TextView tv_video_tittle;
    @BindView(R.id.tv_video_message)
    TextView tv_video_message;
    @BindView(R.id.youtube_player_view)
    FrameLayout youtube_player_view;

    /**
     * Copies of the two arguments, read in onCreate; they stay null when the fragment was created
     * without arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Replaced by a new adapter every time setupUpTilesAdapter runs, including after the login
     * toggle.
     */
    HomeTilesAdapter homeTilesAdapter;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeTilesFragment.
     */
    public static HomeTilesFragment newInstance(String param1, String param2) {
        // Arguments travel in a Bundle rather than through constructor parameters, so the
        // framework can recreate the fragment with the same values.
        HomeTilesFragment fragment = new HomeTilesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hometiles, container, false);
        // Views must be bound before setCLicks and the adapter setup, since both read the bound
        // fields.
        ButterKnife.bind(this, view);
        // onClick below handles these views' ids: the knowledge center, and the video panel's toggle.
        setCLicks(tv_knowledge_tree_tittle, tv_video_tittle, tv_video_message);
        setupUpTilesAdapter();
        // Pull-to-refresh is switched off, so the layout holds the refresh widget but this screen
        // offers no refresh gesture.
        swipeRefreshLayout.setEnabled(false);
        return view;
    }

    private void setupUpTilesAdapter() {
        // Two columns scrolling vertically; a staggered grid lets each column place items on its
        // own, so a tile whose info line is hidden does not force its height on its neighbour.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The three arrays are parallel: index i of each describes tile i. The adapter takes its
        // count from lables, so infos and icons need at least as many entries.
        String[] lables = null;
        String[] infos = null;
        // Login tile text, e.g. "Currently : Logged In" with "Click to Logout". Only employees and
        // admins see it, as index 9.
        String loginTileTittle = "Currently : " + (App.isLoggedIn() ? "Logged In" : "Logged Out");
        // Both login strings are computed once per call, so the tile text only changes when
        // setupUpTilesAdapter runs again.
        String loginTileInfo = "Click to " + (App.isLoggedIn() ? "Logout" : "Login");
        int[] icons = null;
        // Any type other than employee, BA or admin leaves all arrays null, which the adapter
        // shows as an empty grid.
        switch (App.getType()) {
            case Constants.LOGIN_TYPE_EMPLOYEE:
                lables = new String[]{
                        LABEL_MY_CLIENTS,
                        LABEL_MY_PIPELINE,
                        LABEL_MY_CALENDAR,
                        LABEL_MY_COMMISSION,
                        LABEL_ONBOARD_CLIENT,
                        LABELUPDATE_CLIENT_LOCATION,
                        LABEL_MY_NOTIFICATION,
                        LABEL_PLACE_NEED,
                        LABEL_SHARE,
                        loginTileTittle
                };
                // Info texts in tile order; the last one, loginTileInfo, names the action a tap on
                // tile 9 performs.
                infos = new String[]{
                        LABEL_MY_CLIENTS_DESCRIPTION,
                        LABEL_MY_PIPELINE_DESCRIPTION,
                        LABEL_MY_CALENDAR_DESCRIPTION,
                        LABEL_MY_COMMISSION_DESCRIPTION,
                        LABEL_ONBOARD_CLIENT_DESCRIPTION,
                        LABELUPDATE_CLIENT_LOCATION_DESCRIPTION,
                        LABEL_MY_NOTIFICATION_DESCRIPTION,
                        LABEL_PLACE_NEED_DESCRIPTION,
                        LABEL_SHARE_DESCRIPTION,
                        loginTileInfo
                };
                // The last icon is the same for tile 9 whatever the login state; only its title
                // and info text change.
                icons = new int[]{
                        R.drawable.icon_pac_my_clients,
                        R.drawable.icon_pac_pipeline,
                        R.drawable.icon_pac_calendar,
                        R.drawable.icon_pac_commission,
                        R.drawable.icon_pac_onboard,
                        R.drawable.icon_pac_location,
                        R.drawable.icon_pac_notification,
                        R.drawable.icon_pac_new_need,
                        R.drawable.icon_pac_share,
                        R.drawable.icon_log_in,
                };
                break;

            case Constants.LOGIN_TYPE_BA:
                // BAs have no clients, onboarding, location or login tiles, so positions shift:
                // pipeline is 0 here, not 1 as for the others. handleBaClick uses this numbering.
                lables = new String[]{
                        LABEL_MY_PIPELINE,
                        LABEL_MY_CALENDAR,
                        LABEL_MY_COMMISSION,
                        LABEL_MY_NOTIFICATION,
                        LABEL_PLACE_NEED,
                        LABEL_SHARE,
                };
                infos = new String[]{
                        LABEL_MY_PIPELINE_DESCRIPTION,
                        LABEL_MY_CALENDAR_DESCRIPTION,
                        LABEL_MY_COMMISSION_DESCRIPTION,
                        LABEL_MY_NOTIFICATION_DESCRIPTION,
                        LABEL_PLACE_NEED_DESCRIPTION,
                        LABEL_SHARE_DESCRIPTION,
                };
                // Six entries, positions 0 to 5, matching the six cases of handleBaClick.
                icons = new int[]{
                        R.drawable.icon_pac_pipeline,
                        R.drawable.icon_pac_calendar,
                        R.drawable.icon_pac_commission,
                        R.drawable.icon_pac_notification,
                        R.drawable.icon_pac_new_need,
                        R.drawable.icon_pac_share
                };
                break;

            case Constants.LOGIN_TYPE_ADMIN:
                // Same tiles, same order as for employees; handleAdminClick uses the same position
                // mapping as handleEmployeeClick.
                lables = new String[]{
                        LABEL_MY_CLIENTS,
                        LABEL_MY_PIPELINE,
                        LABEL_MY_CALENDAR,
                        LABEL_MY_COMMISSION,
                        LABEL_ONBOARD_CLIENT,
                        LABELUPDATE_CLIENT_LOCATION,
                        LABEL_MY_NOTIFICATION,
                        LABEL_PLACE_NEED,
                        LABEL_SHARE,
                        loginTileTittle
                };
                infos = new String[]{
                        LABEL_MY_CLIENTS_DESCRIPTION,
                        LABEL_MY_PIPELINE_DESCRIPTION,
                        LABEL_MY_CALENDAR_DESCRIPTION,
                        LABEL_MY_COMMISSION_DESCRIPTION,
                        LABEL_ONBOARD_CLIENT_DESCRIPTION,
                        LABELUPDATE_CLIENT_LOCATION_DESCRIPTION,
                        LABEL_MY_NOTIFICATION_DESCRIPTION,
                        LABEL_PLACE_NEED_DESCRIPTION,
                        LABEL_SHARE_DESCRIPTION,
                        loginTileInfo
                };
                icons = new int[]{
                        R.drawable.icon_pac_my_clients,
                        R.drawable.icon_pac_pipeline,
                        R.drawable.icon_pac_calendar,
                        R.drawable.icon_pac_commission,
                        R.drawable.icon_pac_onboard,
                        R.drawable.icon_pac_location,
                        R.drawable.icon_pac_notification,
                        R.drawable.icon_pac_new_need,
                        R.drawable.icon_pac_share,
                        R.drawable.icon_log_in,
                };
                break;
        }
        // The fragment itself is the click callback, so every tile tap arrives in onItemClick
        // below.
        homeTilesAdapter = new HomeTilesAdapter(lables, infos, icons, this);
        // Each call sets a fresh layout manager and adapter, so a rebuild replaces the previous
        // ones outright.
        rv_statics.setLayoutManager(layoutManager);
        rv_statics.setAdapter(homeTilesAdapter);
        homeTilesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; attaching to any other
        // context fails at once with a RuntimeException naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach stops the fragment from holding on to its former
        // activity.
        mListener = null;
    }

    @Override
    public void onItemClick(long position) {
        // Dispatch reads App.getType() at tap time, not the type the grid was built with. For any
        // type outside these three cases a tap does nothing.
        switch (App.getType()){
            case Constants.LOGIN_TYPE_EMPLOYEE:
                handleEmployeeClick(position);
                break;

            case Constants.LOGIN_TYPE_BA:
                handleBaClick(position);
                break;

            case Constants.LOGIN_TYPE_ADMIN:
                handleAdminClick(position);
                break;
        }
    }

    private void handleBaClick(long position) {
        // Positions follow the BA arrays: position 0 opens the pipeline here, while for employees
        // and admins 0 opens the special partner dashboard.
        switch ((int) position) {
            case 0:
                startActivity(MyPipeLineActivity.makeIntent(getActivity()));
                break;
            case 1:
                startActivity(MyCalendarActivity.makeIntent(getActivity()));
                break;
            case 2:
                startActivity(CommissionActivity.makeIntent(getActivity()));
                break;
            case 3:
                startActivity(NotificationActivity.makeIntent(getActivity()));
                break;
            case 4:
                startActivity(PlaceNeedActivity.makeIntent(getActivity()));
                break;
            case 5:
               // Share sits at position 5 for BAs, compared with 8 for the other types.
               shareApp();
                break;
        }
    }

    private void handleEmployeeClick(long position) {
        // Positions 0 to 9 follow the employee arrays; 9 is the login tile.
        switch ((int) position) {
            case 0:
                // Opened with a plain explicit intent, unlike the tiles that use the target
                // activity's makeIntent helper.
                Intent specialPartnerDashboard = new Intent(getActivity(), SpecialPartnerDBActivity.class);
                startActivity(specialPartnerDashboard);
                break;
            case 1:
                startActivity(MyPipeLineActivity.makeIntent(getActivity()));
                break;
            case 2:
                startActivity(MyCalendarActivity.makeIntent(getActivity()));
                break;
            case 3:
                startActivity(CommissionActivity.makeIntent(getActivity()));
                break;
            case 4:
                Intent onboardSp = new Intent(getActivity(), OnBoardSpecialPartnerAcitvity.class);
                startActivity(onboardSp);
                break;
            case 5:
                startActivity(new Intent(getActivity(), UpdateLocation.class));
                break;
            case 6:
                startActivity(NotificationActivity.makeIntent(getActivity()));
                break;
            case 7:
                startActivity(PlaceNeedActivity.makeIntent(getActivity()));
                break;
            case 8:
                shareApp();
                break;
            // Only employees and admins can reach the login toggle; BAs have no tile 9.
            case 9:
                logoutForTheDay();
                break;
        }
    }

    private void handleAdminClick(long position) {
        // Positions 0 to 9 follow the admin arrays, which match the employee ones.
        switch ((int) position) {
            case 0:
                Intent specialPartnerDashboard = new Intent(getActivity(), SpecialPartnerDBActivity.class);
                startActivity(specialPartnerDashboard);
                break;
            case 1:
                startActivity(MyPipeLineActivity.makeIntent(getActivity()));
                break;
            case 2:
                startActivity(MyCalendarActivity.makeIntent(getActivity()));
                break;
            case 3:
                startActivity(CommissionActivity.makeIntent(getActivity()));
                break;
            case 4:
                Intent onboardSp = new Intent(getActivity(), OnBoardSpecialPartnerAcitvity.class);
                startActivity(onboardSp);
                break;
            case 5:
                startActivity(new Intent(getActivity(), UpdateLocation.class));
                break;
            case 6:
                startActivity(NotificationActivity.makeIntent(getActivity()));
                break;
            case 7:
                startActivity(PlaceNeedActivity.makeIntent(getActivity()));
                break;
            case 8:
                shareApp();
                break;
            // Position 9 is the login tile that the admin arrays end with.
            case 9:
                logoutForTheDay();
                break;
        }
    }

    /**
     * Asks for confirmation before toggling the login state. The title and button follow the state
     * at the moment the dialog is built: while logged in they read "Confirm Logout?" and "Logout".
     */
    private void logoutForTheDay() {
        Dialogs.alertDialog(getActivity(),
                "Confirm " + (App.isLoggedIn() ? "Logout" : "Login") + "?",
                "This action will be tracked!",
                App.isLoggedIn() ? "Logout" : "Login",
                "cancel",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The flag is read again inside the callback rather than reused from when
                        // the dialog opened, so the action matches the current state.
                        if (App.isLoggedIn()) {
                            App.setLoggedIn(false);
                            // Location tracking follows this toggle: logging out stops the tracker
                            // service, and logging in starts it.
                            LocationTrackingSerice.stopLocationTrackerService(getActivity());
                        } else {
                            App.setLoggedIn(true);
                            LocationTrackingSerice.startLocationTrackerService(getActivity());
                        }
                        // Rebuilding the grid is what updates the login tile, because its title
                        // and info are computed from App.isLoggedIn() in setupUpTilesAdapter.
                        // After a logout, tile 9 reads "Currently : Logged Out" and "Click to
                        // Login".
                        setupUpTilesAdapter();
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    // The second callback is empty, so cancelling leaves both the login state and
                    // tracking unchanged.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                });

    }

    private void shareApp() {
        // The shared text is the fixed referrer message followed by the user's referral code.
        // getActivity() must be non-null, so this can only run while the fragment is attached.
        getActivity().startActivity(App.shareApp(Constants.REFERRER_MESSAGE + App.getReferalCode()));
    }

    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private String YouTubeKey = "YOUR_YOUTUBE_API_KEY";

    /**
     * Fills the video title and message from essentials; a null message hides the message line.
     * The video id comes from getData() through Utils.youtubeVideoId.
     */
    private void setUpHomeVideo(FirebaseEssentials essentials) {
        tv_video_tittle.setText(Utils.getString(essentials.getTittle()));
        // The title starts with the up arrow, the same icon toggleVideo shows while the player is
        // visible.
        tv_video_tittle.setCompoundDrawables(null, null, Utils.getAwesomeDrawable(getContext(), FontAwesome.Icon.faw_arrow_circle_o_up, R.color.colorPrimary, 20), null);
        if (essentials.getMessage() == null) {
            tv_video_message.setVisibility(View.GONE);
        } else {
            tv_video_message.setVisibility(View.VISIBLE);
            tv_video_message.setText(Utils.getString(essentials.getMessage()));
        }
        String videoId = Utils.youtubeVideoId(essentials.getData());
    }


    public void toggleVideo() {
        // The current visibility decides the direction, so repeated taps alternate. Any state
        // other than VISIBLE, INVISIBLE included, counts as hidden and opens the player.
        if (youtube_player_view.getVisibility() == View.VISIBLE) {
            youtube_player_view.setVisibility(View.GONE);
            tv_video_tittle.setCompoundDrawables(null, null, Utils.getAwesomeDrawable(getContext(), FontAwesome.Icon.faw_arrow_circle_o_down, R.color.colorPrimary, 20), null);

        } else {
            tv_video_tittle.setCompoundDrawables(null, null, Utils.getAwesomeDrawable(getContext(), FontAwesome.Icon.faw_arrow_circle_o_up, R.color.colorPrimary, 20), null);
            youtube_player_view.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View view) {
        // The base implementation runs first; ids not matched below get no further handling here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_knowledge_tree_tittle:
                // The intent is built with getContext() and started through getActivity(); both
                // refer to the host while the fragment is attached.
                getActivity().startActivity(KnowledgeCenterActivity.makeIntent(getContext()));
                break;
            // The video message and the video title both toggle the panel, so either line works as
            // the expander.
            case R.id.tv_video_message:
                toggleVideo();
                break;
            case R.id.tv_video_tittle:
                toggleVideo();
                break;
        }
    }

    /**
     * Tile titles and their info texts; setupUpTilesAdapter picks its arrays from these, and the
     * adapter hides the info line whenever a text is null or blank.
     */
    static final String LABEL_MY_CLIENTS = "My Clients";
    static final String LABEL_MY_CLIENTS_DESCRIPTION = "";
    static final String LABEL_MY_PIPELINE = "My Pipeline";
    private static final String LABEL_MY_PIPELINE_DESCRIPTION = "";
    static final String LABEL_MY_CALENDAR = "My Calendar";
    static final String LABEL_MY_CALENDAR_DESCRIPTION = "";
    static final String LABEL_MY_COMMISSION = "My Commission";
    static final String LABEL_MY_COMMISSION_DESCRIPTION = "";
    static final String LABEL_ONBOARD_CLIENT = "Onboard Client";
    private static final String LABEL_ONBOARD_CLIENT_DESCRIPTION = "";
    static final String LABELUPDATE_CLIENT_LOCATION = "Update Client's Location";
    private static final String LABELUPDATE_CLIENT_LOCATION_DESCRIPTION = "";
    private static final String LABEL_MY_NOTIFICATION = "My Notifications";
    private static final String LABEL_MY_NOTIFICATION_DESCRIPTION = "";
    static final String LABEL_PLACE_NEED = "Place My Need";
    private static final String LABEL_PLACE_NEED_DESCRIPTION = "";
    private static final String LABEL_SHARE = "Share & Earn";
    private static final String LABEL_SHARE_DESCRIPTION = "";
    static final String LABEL_PARTNER_DIRECTORY = "Our Partners";
    static final String LABEL_PARTNER_DIRECTORY_DESCRIPTION = "";
}
