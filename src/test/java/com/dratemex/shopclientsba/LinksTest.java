/*
 * Robolectric tests that drive the deep-link entry activity with view intents and the
 * install-referrer broadcast, then check which screen is started and with which extras. Each link
 * goes through open, which builds and sets up the link activity and reads back the intent that
 * Host.nextStarted yields. The referrer test instead sends a broadcast, waits for a notification,
 * checks the value written to Vault and inspects the intent behind the notification's tap.
 */
package com.dratemex.shopclientsba;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.deep_links.SCDeepLinksActivity;
import com.dratemex.shopclientsba.lead.SubmitLeadActivity;
import com.dratemex.shopclientsba.my_profile.reset_password.ResetPasswordActivity;
import com.dratemex.shopclientsba.registration.RegistrationFormActivity;
import com.dratemex.shopclientsba.utils.common.storage.Vault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: deep links and the install referrer. */
@RunWith(AppTestRunner.class)
public class LinksTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A null link gives a view intent with no data, which the last cases use to check the fallback
     * to home; each call builds a new activity, so each returned intent comes from that one link.
     */
    private Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        Robolectric.buildActivity(SCDeepLinksActivity.class, view).setup();
        return Host.nextStarted();
    }

    @Test
    public void eachLinkKindOpensItsScreen() {
        Intent lead = open("https://links.example/leadSharing.html?id=501");
        assertEquals(SubmitLeadActivity.class.getName(), lead.getComponent().getClassName());
        // The id query parameter 501 comes back as a long extra, and the default 0 makes a missing
        // extra fail the check.
        assertEquals(501L, lead.getLongExtra("need_id", 0));
        assertTrue(lead.getBooleanExtra("isFromDeepLink", false));

        Intent reset = open("https://links.example/new_login_ui/reset/?hash=h1&email=ba%40shopclient.test&otp=123456");
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("ba@shopclient.test", reset.getStringExtra("email"));

        // The referral code sits in the query between double asterisks, and the expected extra is
        // that code without them.
        Intent referral = open("https://links.example/earn?**EMP1001**");
        assertEquals(RegistrationFormActivity.class.getName(), referral.getComponent().getClassName());
        assertEquals("EMP1001", referral.getStringExtra("referrerHash"));

        assertEquals(ActivityHome.class.getName(), open(null).getComponent().getClassName());
        // A link that matches none of the kinds above lands on home, the same as no link at all.
        assertEquals(ActivityHome.class.getName(), open("https://links.example/offers/summer?ref=mail").getComponent().getClassName());
    }

    @Test
    public void installReferrerIsStoredAndItsNotificationOpensRegistration() {
        // setPackage limits the broadcast to this app's own receivers.
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        broadcast.putExtra("referrer", "BA1003");
        app.sendBroadcast(broadcast);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification can appear after sendBroadcast returns, so the test waits for exactly
        // one before reading it or the stored referrer.
        Host.await("notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        assertEquals("BA1003", Vault.getString(app, "referrerHash", null));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent reads the intent the PendingIntent wraps, which is what a tap on the
        // notification would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RegistrationFormActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("BA1003", tap.getStringExtra("referrerHash"));
    }
}
