/*
 * Screen that hosts NotificationFragment under a toolbar, attaching it only after the login
 * session check succeeds. onCreate inflates the layout, binds the toolbar, titles it and passes
 * itself to checkSession as the CheckLogin listener. currentSession then sets the fragment, while
 * errorOccured shows a toast and calls removeSession. The fragment later calls updateCount to put
 * the item count into the title.
 */
package com.dratemex.shopclientsba.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.login.CheckLogin;
import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;

public class NotificationActivity extends BaseActivity implements CheckLogin {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent makeIntent(Context context) {
        return new Intent(context, NotificationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_directory);
        // Binding must follow setContentView so that the toolbar view exists when basicSetup uses
        // it.
        ButterKnife.bind(this);

        basicSetup(toolbar, "My Notifications");
        checkSession(this);

    }

    /**
     * Only title is used; type and count are accepted but ignored.
     */
    public void updateCount(int type, String title, int count) {
        basicSetup(toolbar, title);
    }

    @Override
    public void currentSession(CoreResponse<LoginDetails> detailsCoreResponse) {
        setFragment(NotificationFragment.getInstance());
    }

    @Override
    public void errorOccured(int code, String message) {
        Utils.toast(this, "Invalid login session!!");
        removeSession();
    }
}
