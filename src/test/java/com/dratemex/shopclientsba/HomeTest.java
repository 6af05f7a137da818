/*
 * Checks the home screen for each user type: tab counts, the tile grid and the tiles' targets,
 * toolbar menu items, top banners and their calls to action, sharing, and logging in for the day
 * with live location tracking. Host.login clears any stored session and signs in through the login
 * form, then follows started activities until ActivityHome. Tile clicks go through the grid in
 * HomeTilesFragment. Each click is checked through the single next started intent, so every click
 * is paired with exactly one Host.nextStarted call.
 */
package com.dratemex.shopclientsba;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.activity.UpdateLocation;
import com.dratemex.shopclientsba.admin.NotificationSenderActivity;
import com.dratemex.shopclientsba.commission.CommissionActivity;
import com.dratemex.shopclientsba.demo.DemosActivity;
import com.dratemex.shopclientsba.knowledge_center.KnowledgeCenterActivity;
import com.dratemex.shopclientsba.location_tracking.LocationTrackingSerice;
import com.dratemex.shopclientsba.merchant_directory.BusinessDirectoryActivity;
import com.dratemex.shopclientsba.my_calendar.MyCalendarActivity;
import com.dratemex.shopclientsba.my_pipeline.MyPipeLineActivity;
import com.dratemex.shopclientsba.my_profile.MyProfileActivity;
import com.dratemex.shopclientsba.needs.PlaceNeedActivity;
import com.dratemex.shopclientsba.notification.NotificationActivity;
import com.dratemex.shopclientsba.special_partner.onboarding.OnBoardSpecialPartnerAcitvity;
import com.dratemex.shopclientsba.special_partner.special_partner_db.SpecialPartnerDBActivity;
import com.dratemex.shopclientsba.statics.HomeTilesFragment;
import com.dratemex.shopclientsba.top_banner.TopBannerManagerActivity;
import com.dratemex.shopclientsba.top_banner.model.TopBanner;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 to 9: the home screen, share and earn, and logging in for the day with live tracking. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The pager pages also hold lists under the id rv_statics, as LeadsTest.list shows. Searching
     * inside HomeTilesFragment's own view keeps this lookup on the tile grid.
     */
    private static RecyclerView tiles(Activity home) {
        return Host.fragment(home, HomeTilesFragment.class).getView().findViewById(R.id.rv_statics);
    }

    /**
     * Host.item scrolls to the tile and lays the list out before the label is tapped, so tiles
     * below the first screen can be clicked too. Returns null when the tile started nothing.
     */
    private static Intent clickTile(Activity home, int position) {
        Host.item(tiles(home), position).findViewById(R.id.txt_statics_lable).performClick();
        return Host.nextStarted();
    }

    /**
     * The latest dialog must be a MaterialDialog; the cast fails otherwise. Its positive button is
     * pressed as a user would.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void homeShowsTabCountsAndTheEmployeesTilesOpenTheirScreens() {
        Activity home = Host.login("employee@shopclient.test", "employee1");
        TabLayout tabs = home.findViewById(R.id.tabs);
        // The Needs, Leads and Deals counts arrive from the server after the screen opens. The
        // test waits until all three tab labels carry their count prefix.
        Host.await("counts", () -> tabs.getTabAt(1).getText().toString().startsWith("Needs(")
                && tabs.getTabAt(2).getText().toString().startsWith("Leads(")
                && tabs.getTabAt(3).getText().toString().startsWith("Deals("));
        // An employee's first home screen also shows a dialog offering the tutorial.
        assertTrue(Host.dialogText().contains("Tutorial"));

        // An employee sees ten tiles. Only tiles 0 to 7 are checked here, in order against the
        // screens array. Tile 9 is the day login, tested below.
        assertEquals(10, tiles(home).getAdapter().getItemCount());
        Class<?>[] screens = {SpecialPartnerDBActivity.class, MyPipeLineActivity.class, MyCalendarActivity.class,
                CommissionActivity.class, OnBoardSpecialPartnerAcitvity.class, UpdateLocation.class,
                NotificationActivity.class, PlaceNeedActivity.class};
        for (int i = 0; i < screens.length; i++)
            assertEquals(screens[i].getName(), clickTile(home, i).getComponent().getClassName());

        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_business_directory).isVisible());
        // The send-notification item exists for the employee but is hidden; it is visible only for
        // the admin below.
        assertFalse(menu.findItem(R.id.action_send_notification).isVisible());
        Host.menu(home, R.id.action_business_directory);
        assertEquals(BusinessDirectoryActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void baTilesAndAdminMenuFollowTheUserType() {
        Activity ba = Host.login("ba@shopclient.test", "partner1");
        // A BA gets a shorter grid of six tiles, and its first tile opens the pipeline instead of
        // the partner database.
        assertEquals(6, tiles(ba).getAdapter().getItemCount());
        assertEquals(MyPipeLineActivity.class.getName(), clickTile(ba, 0).getComponent().getClassName());

        Activity admin = Host.login("admin@shopclient.test", "admin1");
        // The admin gets the same ten tiles as an employee, plus toolbar items for sending
        // notifications and managing top banners.
        assertEquals(10, tiles(admin).getAdapter().getItemCount());
        Host.menu(admin, R.id.action_send_notification);
        assertEquals(NotificationSenderActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.menu(admin, R.id.action_top_banner_manager);
        assertEquals(TopBannerManagerActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannersShowAndTheirCallsToActionOpenTheirScreens() throws Exception {
        Host.login("admin@shopclient.test", "admin1");
        // Index 0 is a web address; the others are screen keys. The results are kept by this
        // index, so list order never matters.
        String[] actions = {"https://example.com/offer", "screen_knowledgecenter", "screen_needs", "screen_profile"};
        for (String action : actions) {
            // Gson's fromJson reads the single-quoted JSON leniently. The content embeds the
            // action, so each shown banner can be matched back to the action it was made with.
            TopBanner banner = new Gson().fromJson("{'type':'text','content':'Banner for " + action
                    + "','callToAction':'" + action + "'}", TopBanner.class);
            // Banners are saved through the API before home launches, so the home screen's first
            // banner fetch already includes them.
            assertNotNull(RestClient.makeAPI().addTopBanner(banner).execute().body().getResponseObject());
        }
        ActivityHome home = (ActivityHome) Host.launch(ActivityHome.makeIntent(app, 0));
        RecyclerView banners = home.findViewById(R.id.rv_top_banners);
        // The check uses at least as many items, not exactly, because other banners on the server
        // may also be listed.
        Host.await("banners", () -> banners.getAdapter().getItemCount() >= actions.length
                && Host.texts(Host.item(banners, 0)).startsWith("Banner for "));
        Intent[] opened = new Intent[actions.length];
        for (int i = 0; i < banners.getAdapter().getItemCount(); i++) {
            View item = Host.item(banners, i);
            for (int a = 0; a < actions.length; a++)
                if (Host.texts(item).contains("Banner for " + actions[a] + "\n")) {
                    item.findViewById(R.id.viewOverlay).performClick();
                    opened[a] = Host.nextStarted();
                    // screen_needs starts no activity; it switches the home pager to page 1
                    // (Needs). That is why opened[2] stays null below.
                    if (actions[a].equals("screen_needs")) assertEquals(1, ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
                }
        }
        // The web action opens its address as intent data; the screen keys open activities by
        // class.
        assertEquals(Uri.parse(actions[0]), opened[0].getData());
        assertEquals(KnowledgeCenterActivity.class.getName(), opened[1].getComponent().getClassName());
        assertNull(opened[2]);
        assertEquals(MyProfileActivity.class.getName(), opened[3].getComponent().getClassName());
    }

    @Test
    public void videoBannersPlayTheirVideoFromShortAndWatchLinks() throws Exception {
        Host.login("admin@shopclient.test", "admin1");
        for (String link : new String[]{"https://youtu.be/dQw4w9WgXcQ", "https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=5"}) {
            // Two video banners carry the same video, one as a short link and one as a watch link
            // with a start-time parameter.
            TopBanner banner = new Gson().fromJson("{'type':'video','content':'" + link + "','filter':'all-admin'}", TopBanner.class);
            assertNotNull(RestClient.makeAPI().addTopBanner(banner).execute().body().getResponseObject());
        }
        // The YouTube app is installed.
        ResolveInfo youTube = new ResolveInfo();
        youTube.activityInfo = new ActivityInfo();
        youTube.activityInfo.applicationInfo = new ApplicationInfo();
        youTube.activityInfo.packageName = youTube.activityInfo.applicationInfo.packageName = "com.google.android.youtube";
        youTube.activityInfo.name = "com.google.android.youtube.WatchActivity";
        // Registers the resolve info for a play-video intent, so the package manager finds an app
        // able to handle such intents when the app checks before playing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(YouTubeIntents.createPlayVideoIntent(app, ""), youTube);

        ActivityHome home = (ActivityHome) Host.launch(ActivityHome.makeIntent(app, 0));
        RecyclerView banners = home.findViewById(R.id.rv_top_banners);
        // A video banner shows its play button once bound. Waiting for item 0's button means the
        // video banners have arrived and are first in the list.
        Host.await("banners", () -> Host.item(banners, 0).findViewById(R.id.img_play_button).getVisibility() == View.VISIBLE);
        int videos = 0;
        for (int i = 0; i < banners.getAdapter().getItemCount(); i++) {
            View item = Host.item(banners, i);
            // Items without a visible play button are not videos and are skipped, so only the two
            // video banners are clicked.
            if (item.findViewById(R.id.img_play_button).getVisibility() != View.VISIBLE) continue;
            item.findViewById(R.id.viewOverlay).performClick();
            // Both link forms open the same watch URL. The short link's id is carried over, and
            // the &t=5 parameter is dropped.
            assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", Host.nextStarted().getDataString());
            videos++;
        }
        assertEquals(2, videos);
    }

    @Test
    public void shareCarriesTheUsersReferralCode() {
        Activity home = Host.login("ba@shopclient.test", "partner1");
        // For a BA, tile 5 shares. The started intent is a chooser that wraps the actual share
        // intent in EXTRA_INTENT.
        Intent chooser = clickTile(home, 5);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends with the logged-in BA's own referral code, here BA1003.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Use Referral Code : BA1003"));
    }

    @Test
    public void loggingInForTheDayTracksTheLocationUntilLoggingOut() {
        // Location permission is granted before login so the tracking step can start without a
        // permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = Host.login("employee@shopclient.test", "employee1");
        // For an employee, tile 9 is the day login; each tap asks for confirmation first.
        clickTile(home, 9);
        assertTrue(Host.dialogText().contains("Confirm Login?"));
        confirm();
        assertTrue(App.isLoggedIn());
        // After confirming, the same tile's label switches to show the logged-in state.
        assertTrue(Host.texts(Host.item(tiles(home), 9)).contains("Currently : Logged In"));
        // Robolectric records startService without running the service. The test reads the
        // recorded intent and builds the service itself below.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationTrackingSerice.class.getName(), start.getComponent().getClassName());

        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as the system would
        // after startService.
        Robolectric.buildService(LocationTrackingSerice.class, start).create().startCommand(0, 1);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        // simulateLocation passes the fix to the registered location listeners, which write it to
        // the database.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The write to the database under child 1001 of /liveTracking is asynchronous, so the test
        // polls the stored value.
        Host.await("tracked location", () -> FirebaseDatabase.getInstance().getReference("/liveTracking").child("1001").getStoredValue() != null);
        Map<?, ?> stored = (Map<?, ?>) FirebaseDatabase.getInstance().getReference("/liveTracking").child("1001").getStoredValue();
        // Reads the latitude as a Number so either a stored float or double passes, within 1e-6 of
        // 18.52.
        assertEquals(18.52, ((Number) stored.get("lat")).doubleValue(), 1e-6);

        // A second tap on the same tile, once confirmed, logs out and stops the tracking service.
        clickTile(home, 9);
        confirm();
        assertFalse(App.isLoggedIn());
        assertEquals(LocationTrackingSerice.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
