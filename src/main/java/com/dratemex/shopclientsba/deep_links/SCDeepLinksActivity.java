package com.dratemex.shopclientsba.deep_links;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.lead.SubmitLeadActivity;
import com.dratemex.shopclientsba.my_profile.reset_password.ResetPasswordActivity;
import com.dratemex.shopclientsba.registration.RegistrationFormActivity;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Entry point for incoming links. It sends lead, password reset and referral links to their
 * screens, and goes home when there is no data, no handler takes the link or a handler throws.
 */
public class SCDeepLinksActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgressDialog();
        final Uri data = getIntent().getData();
        // Logs only the query parameter names, not their values.
        Timber.d("DeepLink : " + (data != null ? new Gson().toJson(data.getQueryParameterNames()) : null));

        if (data != null && data.getPath() != null) {
            try {
                String link = data.getPath();
                if (link.contains("leadSharing.html") && data.getQueryParameterNames().contains("id")) {
                    hideProgressDialog();
                    // Long.valueOf throws on a non-numeric or empty id, and the catch below then
                    // redirects home.
                    handleLeadLink(Long.valueOf(data.getQueryParameter("id")));
                }

                if (link.contains("new_login_ui/reset/") && data.getQueryParameterNames().contains("hash")) {
                    hideProgressDialog();
                    // email and otp may be absent from the link. getQueryParameter then returns
                    // null, and that null is passed on unchanged.
                    handlePasswordResetLink(data.getQueryParameter("hash"), data.getQueryParameter("email"), data.getQueryParameter("otp"));
                }

                if (link.contains("/earn")) {
                    hideProgressDialog();
                    handleReferrerLink(data);
                }

                if (!isFinishing()) {
                    // No handler took the link: redirect to home
                    hideProgressDialog();
                    startActivity(ActivityHome.makeIntent(this, ActivityHome.TAB_HOME));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
                //redirect to home
                startActivity(ActivityHome.makeIntent(this, ActivityHome.TAB_HOME));
                finish();
            }
        } else {
            //redirect to home
            startActivity(ActivityHome.makeIntent(this, ActivityHome.TAB_HOME));
            finish();
        }
    }

    /**
     * The referrer hash is the first query parameter name, not a value. For example,
     * "/earn?**abc**" yields "abc" once the "**" markers are stripped. With no parameters nothing
     * is started here, and onCreate goes home.
     */
    private void handleReferrerLink(Uri data) {
        String referrerHash = null;
        try {
            if (data != null && data.getQueryParameterNames() != null && data.getQueryParameterNames().size() > 0)
                referrerHash = new ArrayList<>(data.getQueryParameterNames()).get(0);

            if (referrerHash != null) {
                referrerHash = referrerHash.replace("**", "");
                startActivity(RegistrationFormActivity.makeIntent(this, referrerHash));
                finish();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            Utils.toast(this, "Invalid referrer link.");
        }
    }

    private void handlePasswordResetLink(String hash, String email, String otp) {
        startActivity(ResetPasswordActivity.makeIntent(this, hash, email, otp));
        finish();
    }

    private void handleLeadLink(long need_id) {
        Intent intent = SubmitLeadActivity.makeIntent(this, true, need_id);
        intent.putExtra("isFromDeepLink", true);
        startActivity(intent);
        finish();
    }
}
