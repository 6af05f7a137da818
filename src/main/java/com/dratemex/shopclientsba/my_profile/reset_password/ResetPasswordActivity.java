/*
 * Collects an email, asks the server for an OTP, then sends the email, OTP and new password to
 * change the password. onCreate fills the fields from the intent and decides which step shows; the
 * two buttons reach requestOtp and resetPassword through onClick. The hash read in onCreate stays
 * in a field until resetPassword adds it to the request. Each request shows the progress dialog
 * and hides it in either callback before acting on the result.
 */
package com.dratemex.shopclientsba.my_profile.reset_password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.login.LoginActivity;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Two-step password reset: the email gets an OTP ("login/reset"), then the OTP and a new password
 * confirm it ("login/reset/confirm"). A reset link skips the first step with its hash, email and
 * OTP filled in.
 */
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_email)
    EditText edt_email;

    @BindView(R.id.btn_send_otp)
    Button btn_send_otp;

    /**
     * Holds the confirm step; showConfirmStep is the only code that shows or hides it.
     */
    @BindView(R.id.linear_wrapper_confirm)
    LinearLayout linear_wrapper_confirm;

    @BindView(R.id.edt_otp)
    EditText edt_otp;

    @BindView(R.id.edt_password)
    EditText edt_password;

    @BindView(R.id.btn_reset)
    Button btn_reset;

    /**
     * The hash of a reset link. It is sent along with the confirmation when present.
     */
    String hash;

    /**
     * Starts at the email step.
     */
    public static Intent makeIntent(Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    /**
     * From a reset link. email and otp may be null; the screen then opens at the confirm step with
     * whatever was given filled in.
     */
    public static Intent makeIntent(Context context, String hash, String email, String otp) {
        // Null arguments still go into the intent; getStringExtra then returns null, which
        // onCreate treats as absent.
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("hash", hash);
        intent.putExtra("email", email);
        intent.putExtra("otp", otp);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        basicSetup(toolbar, "Reset Password");

        // onClick below tells the two buttons apart by id.
        setClickListerner(btn_send_otp, btn_reset);

        hash = getIntent().getStringExtra("hash");
        String email = getIntent().getStringExtra("email");
        String otp = getIntent().getStringExtra("otp");
        // Fields are only prefilled when given, so the plain intent opens with empty inputs.
        if (email != null)
            edt_email.setText(email);
        if (otp != null)
            edt_otp.setText(otp);

        // A reset link already carries what the first step would produce.
        showConfirmStep(hash != null || otp != null);
    }

    /**
     * For example, a link with only an email (no hash, no OTP) opens at the email step with the
     * address filled in, while any hash or OTP opens the confirm step. The send button stays
     * visible in both states, renamed so it can ask for a fresh OTP.
     */
    private void showConfirmStep(boolean show) {
        if (show) {
            showViews(linear_wrapper_confirm);
            btn_send_otp.setText("Resend OTP");
        } else {
            hideViews(linear_wrapper_confirm);
            btn_send_otp.setText("Send OTP");
        }
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs first; ids other than the two buttons do nothing here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_send_otp:
                requestOtp();
                break;
            case R.id.btn_reset:
                resetPassword();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestOtp() {
        // Final because the success toast in the callback quotes it.
        final String email;
        // A validation failure arrives as an exception; the method returns without calling the
        // server.
        try {
            email = Utils.validateEmail(edt_email, true, "Invalid Email-ID", this);
        } catch (Exception e) {
            Timber.d(e);
            return;
        }

        HashMap<String, Object> body = new HashMap<>();
        body.put("email", email);

        showProgressDialog();
        // Retrofit on Android delivers these callbacks on the main thread, so they update views
        // directly.
        RestClient.makeAPI().requestResetOtp(body).enqueue(new Callback<CoreResponse<String>>() {
            @Override
            public void onResponse(Call<CoreResponse<String>> call, Response<CoreResponse<String>> response) {
                RestClient.printCall(call, response, "requestResetOtp");
                // Dismissed before branching so every outcome clears it.
                hideProgressDialog();
                // An error status leaves body() null in Retrofit, so only a 2xx reply with a
                // responseObject counts as sent.
                if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                    Utils.toast(ResetPasswordActivity.this, "OTP sent to " + email);
                    // Asking again keeps the confirm step open and leaves hash untouched.
                    showConfirmStep(true);
                    edt_otp.requestFocus();
                } else {
                    App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_ERROR, RestClient.getApiCall(call, response, "requestResetOtp"));
                    Utils.toast(ResetPasswordActivity.this, "Could not send the OTP, please check the email.");
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<String>> call, Throwable t) {
                hideProgressDialog();
                Timber.d(t);
                App.logException(t);
                Utils.toast(ResetPasswordActivity.this, "Failed to send OTP!!");
            }
        });
    }

    private void resetPassword() {
        // Final so the success callback can pass it to the login screen.
        final String email;
        String otp;
        String password;
        // Checks run email, then OTP, then password; the first that fails stops the reset before
        // any request.
        try {
            email = Utils.validateEmail(edt_email, true, "Invalid Email-ID", this);
            otp = Utils.validateText(edt_otp, true, "Invalid OTP", this);
            password = Utils.validatePassword(edt_password, 5, true, "Invalid/Short password!!", this);
        } catch (Exception e) {
            Timber.d(e);
            return;
        }

        HashMap<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("otp", otp);
        body.put("password", password);
        // A link's hash adds a fourth key; without one the body has only email, otp and password.
        if (hash != null)
            body.put("hash", hash);

        showProgressDialog();
        RestClient.makeAPI().resetPassword(body).enqueue(new Callback<CoreResponse<String>>() {
            @Override
            public void onResponse(Call<CoreResponse<String>> call, Response<CoreResponse<String>> response) {
                // Not printCall or getApiCall: both log the request body, which holds the new
                // password and the OTP.
                Timber.d("resetPassword : HTTP %s", response != null ? response.code() : -1);
                hideProgressDialog();
                if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                    Utils.toast(ResetPasswordActivity.this, "Password changed, please log in.");
                    // Finishing removes this screen, so back from login does not return to the
                    // reset form.
                    startActivity(LoginActivity.makeIntent(ResetPasswordActivity.this, email));
                    finish();
                } else {
                    // Only the status code is logged, -1 when there is no response at all.
                    App.logEvent(Constants.FIREBBASE_EVENT_API_RESPONSE_ERROR, "resetPassword HTTP " + (response != null ? response.code() : -1));
                    Utils.toast(ResetPasswordActivity.this, "Could not reset the password, please check the OTP.");
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<String>> call, Throwable t) {
                // Reached on network errors or an unreadable reply; the form keeps its input for
                // another try.
                hideProgressDialog();
                Timber.d(t);
                App.logException(t);
                Utils.toast(ResetPasswordActivity.this, "Failed to reset password!!");
            }
        });
    }
}
