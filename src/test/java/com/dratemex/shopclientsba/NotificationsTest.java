/*
 * Exercises the notification features end to end against the stub server: an admin's list of
 * notifications and its row actions, the session check that guards these screens, push messages
 * turned into system notifications, the sender form with its checks, and the top banner manager.
 * Most tests log in through Host, which drives the real activities, and then confirm the effect
 * through RestClient calls or through what the screens show. Data sent by one test stays on the
 * server, so assertions find their own rows by text rather than by position where the lists may
 * hold more.
 */
package com.dratemex.shopclientsba;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.admin.CustomNotification;
import com.dratemex.shopclientsba.admin.NotificationSenderActivity;
import com.dratemex.shopclientsba.commission.CommissionActivity;
import com.dratemex.shopclientsba.file_tracker.FilesTracker;
import com.dratemex.shopclientsba.firebase.notification.SCMessagingService;
import com.dratemex.shopclientsba.knowledge_center.KnowledgeCenterActivity;
import com.dratemex.shopclientsba.lead.SubmitLeadActivity;
import com.dratemex.shopclientsba.login.LoginActivity;
import com.dratemex.shopclientsba.my_calendar.MyCalendarActivity;
import com.dratemex.shopclientsba.notification.NotificationActivity;
import com.dratemex.shopclientsba.notification.NotificationFragment;
import com.dratemex.shopclientsba.top_banner.TopBannerManagerActivity;
import com.dratemex.shopclientsba.top_banner.model.TopBanner;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.model.SCNotification;
import com.dratemex.shopclientsba.utils.common.view.CustomSpannable;
import com.dratemex.shopclientsba.utils.common.view.CustomSpannableEditText;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18, 19, 26 and 27: notifications, push messages, the notification sender and the banner manager. */
@RunWith(AppTestRunner.class)
public class NotificationsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Sends a test notification (it reaches the sending admin only). */
    private static void sendToMyself(String title, String callToAction, String data) throws Exception {
        // The message body is derived from the title, so "Tasks for today" is stored with the
        // message "About Tasks for today". The data argument travels with the notification and is
        // what a row later hands to the screen it opens.
        CustomNotification n = new CustomNotification(title, "About " + title, "all-admin", callToAction, new Date(), 1002, data);
        n.setTestNotification(true);
        // execute() makes the request synchronously on the test thread, so the notification is on
        // the server before the next line runs. The response is not inspected.
        RestClient.makeAPI().sendNotificationToTopic(n).execute();
    }

    /** The row of the list that shows text. */
    private static View row(RecyclerView list, String text) {
        // Only rows that are currently laid out are searched, because getChildCount counts
        // attached child views and not adapter items. A row scrolled off screen is therefore not
        // found. When no row matches, the AssertionError names the missing text.
        for (int i = 0; i < list.getChildCount(); i++)
            if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    @Test
    public void myNotificationsListsReloadsOnSwipeAndOpensARowsScreen() throws Exception {
        Activity home = Host.login("admin@shopclient.test", "admin1");
        sendToMyself("Tasks for today", "Calendar", null);
        // The data "801" is what the row's action later passes on as the long extra leadID, which
        // is checked below.
        sendToMyself("Lead 801 moved", "Lead Timeline", "801");
        Host.tile(home, "My Notifications");
        Activity screen = Host.runUntil(NotificationActivity.class);
        // The list's fragment comes once the session check answers.
        Host.await("list", () -> screen.findViewById(R.id.rv_statics) != null);
        RecyclerView list = screen.findViewById(R.id.rv_statics);
        Host.await("notifications", () -> Host.texts(list).contains("Lead 801 moved"));
        // The action bar title carries the adapter's item count. For example, if the adapter holds
        // five notifications, the title must read "My Notifications (5)".
        assertEquals("My Notifications (" + list.getAdapter().getItemCount() + ")", ((AppCompatActivity) screen).getSupportActionBar().getTitle());

        Host.clickText(row(list, "Lead 801 moved"), "View Lead Timeline");
        Intent lead = Host.nextStarted();
        assertEquals(SubmitLeadActivity.class.getName(), lead.getComponent().getClassName());
        // getLongExtra falls back to 0, so an intent that lacks the leadID extra fails here rather
        // than passing silently.
        assertEquals(801, lead.getLongExtra("leadID", 0));
        Host.clickText(row(list, "Tasks for today"), "View Tasks");
        assertEquals(MyCalendarActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // This notification is sent after the list has loaded, so it can only appear through the
        // pull-down reload that follows.
        sendToMyself("Fresh news", "None", null);
        Host.pullDown(screen.findViewById(R.id.swipe_refresh_layout));
        Host.await("reload", () -> Host.texts(list).contains("Fresh news"));
        Host.clickText(row(list, "Fresh news"), "Open");
        // With the call to action "None", clicking Open starts no activity, so nothing is queued
        // for nextStarted.
        assertNull(Host.nextStarted());

        // The list's view made anew, as when it comes back from the back stack, shows each row once.
        int count = list.getAdapter().getItemCount();
        FragmentManager fragments = ((AppCompatActivity) screen).getSupportFragmentManager();
        Fragment fragment = Host.fragment(screen, NotificationFragment.class);
        // Detaching and then attaching the fragment destroys and recreates its view. Comparing the
        // count from before with the count after catches rows being appended a second time onto
        // the existing data.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        RecyclerView again = screen.findViewById(R.id.rv_statics);
        Host.await("list again", () -> Host.texts(again).contains("Fresh news"));
        assertEquals(count, again.getAdapter().getItemCount());
    }

    @Test
    public void withoutASessionTheAdminAndNotificationScreensGoToLogin() {
        // No login has happened in this test, so there is no session, and each screen must hand
        // over to LoginActivity.
        Host.launch(NotificationActivity.makeIntent(app));
        Host.runUntil(LoginActivity.class);
        // setup() drives the activity through its create, start and resume steps. This is where
        // the session check is expected to run.
        Robolectric.buildActivity(NotificationSenderActivity.class).setup();
        Host.runUntil(LoginActivity.class);
    }

    /** Hands a message to the service that the manifest names for Firebase messages, as Firebase does. */
    private SCMessagingService deliver(Map<String, String> data) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The service is resolved through the merged manifest. A failure here means the action is
        // registered to some other class, or the first match for it is a different service.
        assertEquals(SCMessagingService.class.getName(), app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        SCMessagingService service = Robolectric.buildService(SCMessagingService.class).create().get();
        // The message carries only a data payload, so whatever gets posted comes from the app's
        // own handling in onMessageReceived.
        service.onMessageReceived(new RemoteMessage.Builder("shopclient@gcm.googleapis.com").setData(data).build());
        return service;
    }

    @Test
    public void pushMessagesPostNotificationsThatOpenTheScreenOfTheirType() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each type code is paired with the activity its notification should open. A null entry
        // means the notification must be posted without any content intent.
        Object[][] types = {{18, SubmitLeadActivity.class}, {98, SubmitLeadActivity.class}, {97532, MyCalendarActivity.class},
                {759010, KnowledgeCenterActivity.class}, {7854, ActivityHome.class}, {317, CommissionActivity.class}, {39217, null}};
        for (Object[] type : types) {
            Map<String, String> data = new HashMap<>();
            data.put("type", type[0].toString());
            // The key is spelled "tittle" because that is the key the service reads the title
            // from.
            data.put("tittle", "Type " + type[0]);
            // The assertion below expects the "?!" in the message to be shown as the rupee sign,
            // so "Earn ?!500" must appear as "Earn ₹500".
            data.put("message", "Earn ?!500");
            data.put("entityID", "501");
            deliver(data);
            // Notifications build up across loop iterations, so each one is found by its unique
            // title. If none was posted, get() throws NoSuchElementException and the test fails.
            Notification last = shadowOf(manager).getAllNotifications().stream()
                    .filter(n -> ("Type " + type[0]).equals(shadowOf(n).getContentTitle().toString())).findFirst().get();
            assertEquals("Earn \u20b9500", shadowOf(last).getContentText().toString());
            if (type[1] == null) assertNull(last.contentIntent);
            else assertEquals(((Class<?>) type[1]).getName(), shadowOf(last.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        int count = shadowOf(manager).getAllNotifications().size();
        // The count was taken before the message with empty data was delivered. The assertion that
        // follows therefore requires that neither the empty message nor onNewToken posts a
        // notification.
        deliver(new HashMap<>()).onNewToken("token-42");
        assertEquals(count, shadowOf(manager).getAllNotifications().size());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("token-42")));
    }

    @Test
    public void anAdminSendsANotificationThatReachesItsRecipientsList() throws Exception {
        Activity home = Host.login("admin@shopclient.test", "admin1");
        Host.menu(home, R.id.action_send_notification);
        Activity sender = Host.runUntil(NotificationSenderActivity.class);
        // The form appears only after the screen's asynchronous check completes, so its views are
        // polled for.
        Host.await("form", () -> sender.findViewById(R.id.txt_deliver_to) != null);
        sender.findViewById(R.id.txt_deliver_to).performClick();
        // The topic list is loaded asynchronously into a dialog. The dialog is only used once
        // "all-ba" shows in it.
        Host.await("topics", () -> Host.dialogText().contains("all-ba"));
        MaterialDialog topics = (MaterialDialog) ShadowDialog.getLatestDialog();
        Host.clickText(topics.getWindow().getDecorView(), "all-ba");
        // Ticking a topic does not fill the field by itself. The positive action confirms the
        // choice, and the field's text is checked afterwards.
        topics.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("all-ba", ((TextView) sender.findViewById(R.id.txt_deliver_to)).getText().toString());
        ((EditText) sender.findViewById(R.id.edt_tittle)).setText("Bakery week");
        ((EditText) sender.findViewById(R.id.edt_message)).setText("Double commission on bakeries");
        sender.findViewById(R.id.txt_cta).performClick();
        Host.clickText(sender.getWindow().getDecorView(), "Commission");
        sender.findViewById(R.id.btn_send).performClick();
        Host.await("sent", () -> "Notification sent!".equals(ShadowToast.getTextOfLatestToast()));

        Host.login("ba@shopclient.test", "partner1");
        // Logging in as the partner switches the session, so this call returns that user's
        // notifications, with the one just sent expected first.
        List<SCNotification> received = RestClient.makeAPI().getNotifications(0, 0).execute().body().getResponseObject();
        assertEquals("Bakery week", received.get(0).getTittle());
        // Picking the "Commission" call to action gives type 317, which the push test pairs with
        // CommissionActivity.
        assertEquals(317, received.get(0).getType());
    }

    private static void sendTest(Activity sender, String refusal) {
        sender.findViewById(R.id.btn_send_test).performClick();
        // Only the latest toast is read. Because each step below expects a different refusal, a
        // click that raises no new toast leaves the previous text in place and fails the check.
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSenderLetsOnlyAdminsInAndChecksTheForm() throws Exception {
        Host.login("admin@shopclient.test", "admin1");
        Activity sender = Host.launch(new Intent(app, NotificationSenderActivity.class));
        Host.await("form", () -> sender.findViewById(R.id.btn_send_test) != null);
        // The call-to-action list loads behind a "Please wait" dialog, and the test waits for that
        // dialog to go before picking from the list.
        Host.await("call to actions", () -> !Host.dialogText().contains("Please wait"));
        sender.findViewById(R.id.txt_cta).performClick();
        Host.clickText(sender.getWindow().getDecorView(), "Need");
        // The refusals arrive in a fixed order: the "send to" choice first, then the title, then
        // the message, then the call to action's data. Each later refusal is reached only after
        // the earlier field has been filled.
        sendTest(sender, "Please select 'send to'");
        sender.findViewById(R.id.txt_deliver_to).performClick();
        Host.await("topics", () -> Host.dialogText().contains("generic"));
        MaterialDialog topics = (MaterialDialog) ShadowDialog.getLatestDialog();
        Host.clickText(topics.getWindow().getDecorView(), "generic");
        topics.getActionButton(DialogAction.POSITIVE).performClick();
        sendTest(sender, "Tittle is mandatory");
        ((EditText) sender.findViewById(R.id.edt_tittle)).setText("Title");
        sendTest(sender, "Message is mandatory");
        ((EditText) sender.findViewById(R.id.edt_message)).setText("Message");
        sendTest(sender, "CTA Data is mandatory");
        // An empty target phrase spans nothing, and typing goes on.
        CustomSpannableEditText message = sender.findViewById(R.id.edt_message);
        message.enableSpanTracking("$name", "");
        message.setText("Dear $name");
        // The phrase "$name" is given an empty second argument here, and the assertion expects
        // exactly one CustomSpannable over "Dear $name".
        assertEquals(1, message.getText().getSpans(0, 10, CustomSpannable.class).length);
        CustomSpannableEditText field = new CustomSpannableEditText(sender, null);
        field.enableSpanTracking("", true);
        field.setText("Dear $name");
        assertEquals(0, field.getText().getSpans(0, 10, CustomSpannable.class).length);

        Host.login("employee@shopclient.test", "employee1");
        Robolectric.buildActivity(NotificationSenderActivity.class).setup();
        // With an employee's session the sender refuses entry through a dialog, and confirming
        // that dialog leads to LoginActivity.
        Host.await("refusal", () -> Host.dialogText().contains("you do not have permission to access this screen"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Host.runUntil(LoginActivity.class);
    }

    @Test
    public void theBannerManagerAddsTheBannerThatHomeShows() throws Exception {
        Activity home = Host.login("admin@shopclient.test", "admin1");
        Host.menu(home, R.id.action_top_banner_manager);
        Activity manager = Host.runUntil(TopBannerManagerActivity.class);
        manager.findViewById(R.id.img_banner_content).performClick();
        Intent pick = Host.nextStarted();
        FilesTracker file = Host.upload("LEAD_Client_PIC");
        // The test hands the banner manager the pick intent's result itself, using result code 234
        // and the uploaded file's URL and id in the extras that the screen reads.
        shadowOf(manager).receiveResult(pick, 234, new Intent().putExtra("imagePath", file.getUrl()).putExtra("imageId", file.getFileID()));
        ((EditText) manager.findViewById(R.id.edt_filter)).setText("all-ba");
        ((EditText) manager.findViewById(R.id.edt_priority)).setText("3");
        manager.findViewById(R.id.btn_proceed).performClick();
        Host.await("added", () -> "Banner Added".equals(ShadowToast.getTextOfLatestToast()));
        // Cancel clears the form, so the second Proceed has nothing to submit and must be refused.
        manager.findViewById(R.id.btn_cancel).performClick();
        manager.findViewById(R.id.btn_proceed).performClick();
        Host.await("refused", () -> "Manual Check Required!!!".equals(ShadowToast.getTextOfLatestToast()));

        Activity baHome = Host.login("ba@shopclient.test", "partner1");
        List<TopBanner> banners = RestClient.makeAPI().getTopBanners().execute().body().getResponseObject();
        // The partner is expected to see the banner just added as the first one returned by the
        // server.
        assertEquals(file.getUrl(), banners.get(0).getContent());
        RecyclerView shown = baHome.findViewById(R.id.rv_top_banners);
        // Home must show exactly as many banners as the server returned, and the list must be
        // visible on screen.
        Host.await("banner", () -> shown.getAdapter().getItemCount() == banners.size() && shown.isShown());
    }
}
