/*
 * Checks what the splash screen opens after its version check, permission step and session check.
 * Each test builds SplashScreen with Robolectric, then uses Host.runUntil to follow the activities
 * it starts until the expected one appears. The tests vary the stored session and the server's
 * version answer: none, an error status, or another version.
 */
package com.dratemex.shopclientsba;

import android.Manifest;

import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.launcher.SplashScreen;
import com.dratemex.shopclientsba.registration.RegistrationFormActivity;
import com.dratemex.shopclientsba.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import server.TestServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the splash screen's version check, permissions and session check. */
@RunWith(AppTestRunner.class)
public class LaunchTest {

    @Before
    public void allowLocation() {
        // Location permissions are granted before each test, so the splash's permission step can
        // pass without a permission result to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void withoutSessionTheSplashOpensRegistration() {
        // No login has happened, so no session is stored and the splash falls through to
        // registration.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Host.runUntil(RegistrationFormActivity.class);
    }

    @Test
    public void withSessionTheSplashOpensHomeFromLogin() {
        // Logging in stores a session that the splash screen reads next. The home screen reached
        // here is then replaced by the one the splash opens.
        Host.login("employee@shopclient.test", "employee1");
        Robolectric.buildActivity(SplashScreen.class).setup();
        ActivityHome home = (ActivityHome) Host.runUntil(ActivityHome.class);
        // The splash marks the home screen it opens as coming from login, through the isFromLogin
        // extra.
        assertTrue(home.getIntent().getBooleanExtra("isFromLogin", false));
    }

    @Test
    public void anErrorStatusFromTheVersionCheckGoesOnAsAFailureDoes() {
        // No version under this address: the server answers 404 with no body to read.
        Constants.Api.SERVER_ADDRESS_BASE = TestServer.get().baseUrl() + "missing/";
        // A 404 with no body is handled like a failed request: the splash goes on to registration
        // instead of stopping.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Host.runUntil(RegistrationFormActivity.class);
    }

    @Test
    public void anotherVersionShowsTheUpdateDialog() {
        // A second stub server reports a different version string. start(0) lets it take any free
        // port.
        StubServer newer = new StubServer("0.30");
        newer.start(0);
        try {
            Constants.Api.SERVER_ADDRESS_BASE = newer.baseUrl();
            Robolectric.buildActivity(SplashScreen.class).setup();
            Host.await("update dialog", () -> Host.dialogText().contains("Update available"));
        } finally {
            // The second server is stopped in finally, so it is released even when the dialog
            // never shows and await fails.
            newer.stop();
        }
    }
}
