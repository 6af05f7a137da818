package com.dratemex.shopclientsba.admin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.login.CheckLogin;
import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;

/**
 * Admin-only screen for composing notifications. Nothing is laid out until the session check has
 * confirmed the user is an admin.
 */
public class NotificationSenderActivity extends BaseActivity implements CheckLogin {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set here. The layout is applied later in renderUi, once the session
        // result arrives through the CheckLogin callbacks.
        checkSession(this);
    }

    private void renderUi() {
        setContentView(R.layout.activity_notification_sender);
        ButterKnife.bind(this);
        basicSetup(toolbar, "Send Notifications", true);
        setFragment(NotificationSenderFragment.getInstance());
    }

    @Override
    public void currentSession(CoreResponse<LoginDetails> detailsCoreResponse) {
        if (!detailsCoreResponse.getResponseObject().isAdmin()) {
            // Non-admins never see the form. Dismissing this dialog also clears their session.
            popup(this, "Error Occured", "you do not have permission to access this screen", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    App.getInstance().clearSession();
                }
            }).show();

        } else
            renderUi();
    }

    @Override
    public void errorOccured(int errorCode, String errorMessage) {
        Utils.toast(this, "Error Occurred!!");
        // Any session error clears the session too, not just a failed admin check.
        App.getInstance().clearSession();
    }
}
