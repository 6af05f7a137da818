/*
 * Drives the registration, login and password-reset screens under Robolectric by typing into their
 * fields, clicking their buttons and waiting through the Host helpers until the expected dialog,
 * toast or next activity appears. One test inspects the built login request without sending it.
 * The reset tests either read the OTP the test server issued or pass a fixed one, then check the
 * result by logging in.
 */
package com.dratemex.shopclientsba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.login.LoginActivity;
import com.dratemex.shopclientsba.my_profile.reset_password.ResetPasswordActivity;
import com.dratemex.shopclientsba.registration.RegistrationFormActivity;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;

import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 2 to 4: registering, logging in and resetting the password. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    /**
     * Used to build launch intents and to resolve the string resources that the expected popup
     * titles come from.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Assumes the latest dialog is a MaterialDialog; any other dialog type makes the cast throw.
     */
    private static void clickPositive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void registrationResolvesTheReferrerAndOpensLoginWithTheEmail() {
        Activity form = Host.launch(RegistrationFormActivity.makeIntent(app, "EMP1001"));
        Host.await("referrer", () -> Host.texts(form.findViewById(R.id.linear_wrapper_referrerDetails)).contains("Esha Employee"));
        type(form, R.id.edt_name, "Nina New");
        type(form, R.id.edt_contact_number, "9811112222");
        // The first submit uses a malformed email, which must set an error on that field instead
        // of saving the registration.
        type(form, R.id.edt_email, "not-an-email");
        type(form, R.id.edt_city, "Pune");
        type(form, R.id.edt_password, "secret1");
        form.findViewById(R.id.btn_proceed).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.edt_email)).getError());

        type(form, R.id.edt_email, "nina@shopclient.test");
        form.findViewById(R.id.btn_proceed).performClick();
        Host.await("saved popup", () -> Host.dialogText().contains("Registration Saved"));
        clickPositive();
        // The login screen must open with the registered email already filled in.
        Activity login = Host.runUntil(LoginActivity.class);
        assertEquals("nina@shopclient.test", ((EditText) login.findViewById(R.id.edt_email)).getText().toString());
        Host.login("nina@shopclient.test", "secret1");
        // Logging in must also produce the log line for the all-ba topic subscription.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Subscribed to topic : all-ba")));
    }

    @Test
    public void loginRefusesEachBadInputWithItsPopup() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds email, password and the popup text expected: empty or malformed emails
        // and an empty password get their own titles, a wrong password gets a failure, and the
        // business account is refused as an invalid login.
        String[][] cases = {
                {"", "x", app.getString(R.string.tittle_invalid_email)},
                {"no-at-sign", "x", app.getString(R.string.tittle_invalid_email)},
                {"ba@shopclient.test", "", app.getString(R.string.tittle_invalid_password)},
                {"ba@shopclient.test", "wrong", "Login failed"},
                {"business@shopclient.test", "business1", "Invalid Login"},
        };
        for (String[] c : cases) {
            type(login, R.id.edt_email, c[0]);
            type(login, R.id.edt_password, c[1]);
            login.findViewById(R.id.btn_proceed).performClick();
            Host.await(c[2], () -> Host.dialogText().contains(c[2]));
            // Dismissing each popup keeps it from matching the wait of the next case.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void loginSendsTheCredentialsInAPostBodyNotInTheUrl() {
        Request login = RestClient.makeAPI().login("ba@shopclient.test", "partner1").request();
        assertEquals("POST", login.method());
        // A null query means no parameters ride in the URL, so the credentials must be in the
        // body.
        assertNull(login.url().query());
    }

    @Test
    public void passwordResetWithTheMailedOtpChangesThePassword() throws Exception {
        // A fresh account is registered so the reset does not change the password that other tests
        // log in with.
        Host.register("Rita Reset", "rita@shopclient.test", "9811113333", "before1");

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forgotPassowrd).performClick();
        Activity reset = Host.runUntil(ResetPasswordActivity.class);
        type(reset, R.id.edt_email, "rita@shopclient.test");
        reset.findViewById(R.id.btn_send_otp).performClick();
        Host.await("otp step", () -> reset.findViewById(R.id.linear_wrapper_confirm).isShown());
        // The OTP is read back from the test server's record for this address.
        type(reset, R.id.edt_otp, TestServer.get().lastOtp("rita@shopclient.test"));
        type(reset, R.id.edt_password, "after12");
        reset.findViewById(R.id.btn_reset).performClick();
        Host.runUntil(LoginActivity.class);
        Host.login("rita@shopclient.test", "after12");
    }

    @Test
    public void aWrongOtpKeepsTheOldPassword() throws Exception {
        // Opens the reset screen with the OTP already set to 000000, skipping the send step.
        Activity reset = Host.launch(ResetPasswordActivity.makeIntent(app, null, "ba@shopclient.test", "000000"));
        type(reset, R.id.edt_password, "changed1");
        reset.findViewById(R.id.btn_reset).performClick();
        Host.await("refusal", () -> "Could not reset the password, please check the OTP.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reset must not open any next screen.
        assertNull(Host.nextStarted());
        // The original password must still log in, proving nothing changed.
        assertTrue(RestClient.makeAPI().login("ba@shopclient.test", "partner1").execute().body().getResponseObject() != null);
    }
}
