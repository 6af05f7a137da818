/*
 * Shared base for the app's screens, built on a PIN-lock compat activity. On creation it locks the
 * screen to portrait and makes the status bar black, and it wraps the base context for icon fonts.
 * It also offers helpers for view visibility, click wiring, snackbars, toolbar setup, fragment
 * swapping and dialog building. A single progress dialog is created on first use and reused by
 * getProgressDialog, showProgressDialog and hideProgressDialog. checkSession calls the session
 * endpoint asynchronously, stores the returned session values through Vault and App, then reports
 * to the CheckLogin callback; updateSession applies a login response the same way but refuses
 * business accounts, and removeSession clears the App session.
 */
package com.dratemex.shopclientsba.utils.common.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.omadahealth.lollipin.lib.PinCompatActivity;
import com.mikepenz.iconics.context.IconicsContextWrapper;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.login.CheckLogin;
import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.storage.Vault;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * <h1>Base activity for all Activities.</h1>
 */

public class BaseActivity extends PinCompatActivity implements View.OnClickListener {
    /**
     * Set through setContext; the popup helpers take their own Context argument instead of reading
     * this field.
     */
    public Context                    context;
    /**
     * Indeterminate progress dialog shared by the three progress methods below; it stays null
     * until one of them first runs.
     */
    MaterialDialog progressDialog;
    MaterialDialog progressDialogDeterminate;


    /**
     * Builds the dialog on the first call with the fixed "Please wait..." text and returns the
     * same instance afterwards, so callers may change or show it themselves.
     */
    public MaterialDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = Dialogs.showProgressDialogCustom(this, "Please wait...");
        }
        return progressDialog;
    }

    /**
     * Enable {@link View#VISIBLE} or {@link View#GONE} to all provided views
     *
     * @param isGone pass {@code true} for {@link View#GONE}, {@code false} for {@link View#VISIBLE}
     * @param views  the views
     */
    public void toggleViewVisiblity(boolean isGone, View... views) {
        // A null varargs array and null entries are both skipped, so passing a missing view does
        // not throw.
        if (views != null)
            for (View v : views) {
                if (v != null)
                    v.setVisibility(isGone ? View.GONE : View.VISIBLE);
            }
    }

    /**
     * Enable {@link View#GONE} to all {@code views} provided
     *
     * @param views the views
     */
    public void hideViews(View... views) {
        toggleViewVisiblity(true, views);
    }


    /**
     * Enable {@link View#VISIBLE} to all {@code views} provided
     *
     * @param views the views
     */
    public void showViews(View... views) {
        toggleViewVisiblity(false, views);
    }

    /**
     * Reuses the shared dialog and calls show only when it is not already visible, so repeated
     * calls make no further show call.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = Dialogs.showProgressDialogCustom(this, "Please wait...");
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Builds the dialog if none exists so the isShowing check never meets null, then dismisses
     * only a visible dialog; the instance is kept for the next show.
     */
    public void hideProgressDialog() {
        if (progressDialog == null) {
            progressDialog = Dialogs.showProgressDialogCustom(this, "Please wait...");
        }
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Sends clicks of every given view to this activity's onClick; an exception on one view, such
     * as a null entry, is printed and the loop goes on with the rest.
     */
    public void setClickListerner(View... views) {
        for (View view : views) {
            try {
                view.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        //Override in activity
    }

    public void showSnackbar(View view, String msg, View.OnClickListener actionListener,
            String actionTxt) {
        // The action button is added only when both the text and the listener are given; otherwise
        // a plain long snackbar is shown.
        if (actionTxt != null && actionListener != null)
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                    .setAction(actionTxt, actionListener)
                    .show();
        else Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Installs the toolbar as action bar when one is passed, then sets the title with the up arrow
     * on; with a null toolbar it uses whatever action bar the theme gives, and a toast appears if
     * there is none.
     */
    public void basicSetup(Toolbar toolbar, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        if (toolbar != null)
            setSupportActionBar(toolbar);
        if (getSupportActionBar() == null) Utils.toast(this, "Null action bar.");
        else {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Same as the two-argument form, except that backEnabled decides whether the up arrow shows.
     */
    public void basicSetup(Toolbar toolbar, String title, boolean backEnabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        if (toolbar != null)
            setSupportActionBar(toolbar);
        if (getSupportActionBar() == null) Utils.toast(this, "Null action bar.");
        else {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(backEnabled);
        }
    }

    /**
     * Same as the two-argument form, also setting a subtitle.
     */
    public void basicSetup(Toolbar toolbar, String tittle, String subtittle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        if (toolbar != null)
            setSupportActionBar(toolbar);
        if (getSupportActionBar() == null) Utils.toast(this, "Null action bar.");
        else {
            getSupportActionBar().setTitle(tittle);
            getSupportActionBar().setSubtitle(subtittle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Only sets title, subtitle and up arrow on the action bar already present; it neither
     * installs a toolbar nor changes the status bar.
     */
    public void basicSetup(String tittle, String subtittle) {
        if (getSupportActionBar() == null) Utils.toast(this, "Null action bar.");
        else {
            getSupportActionBar().setTitle(tittle);
            getSupportActionBar().setSubtitle(subtittle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        // Every subclass is locked to portrait here; the status bar colour above is applied only
        // from Lollipop on, where setStatusBarColor exists.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Replaces whatever sits in the container with id fragment, so the calling activity's layout
     * must contain that id. The transaction is not added to the back stack, so Back does not
     * return to the previous fragment.
     */
    public void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commit();
        Timber.d("frag instance created");

    }

    /**
     * Scans back stack entries by name and returns true on the first exact match; fragmentTagName
     * must not be null, since equals is called on it. With entries named "a" and "b", asking for
     * "b" matches on the second pass.
     */
    public static boolean isFragmentInBackstack(FragmentManager fragmentManager,
            String fragmentTagName) {
        for (int entry = 0; entry < fragmentManager.getBackStackEntryCount(); entry++) {
            if (fragmentTagName.equals(fragmentManager.getBackStackEntryAt(entry).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The wrapped context lets views inflated in this activity render Iconics icon fonts.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(IconicsContextWrapper.wrap(newBase));
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Any exception from setting the error, such as from a null layout, is printed and ignored.
     */
    public void setError(TextInputLayout textInputLayout, String error) {
        try {
        textInputLayout.setError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each popup form only builds the dialog; callers must call show. This form has no buttons.
     */
    public MaterialDialog popup(Context context, String tittle, String msg) {
        return new MaterialDialog.Builder(context).title(tittle)
                .content(msg)
                .build();
    }

    /**
     * Not cancelable, so Back and outside taps do not close it and the Ok button, which runs
     * onPositive, is the way out.
     */
    public MaterialDialog popup(Context context, String tittle, String msg,
            MaterialDialog.SingleButtonCallback onPositive) {
        return new MaterialDialog.Builder(context).title(tittle)
                .content(msg)
                .positiveText("Ok")
                .cancelable(false)
                .onPositive(onPositive)
                .build();
    }

    /**
     * Like the previous form, but with a caller-chosen button label.
     */
    public MaterialDialog popup(Context context, String tittle, String msg, String btnMsg,
            MaterialDialog.SingleButtonCallback onPositive) {
        return new MaterialDialog.Builder(context).title(tittle)
                .content(msg)
                .positiveText(btnMsg)
                .positiveText(btnMsg)
                .cancelable(false)
                .onPositive(onPositive)
                .build();
    }

    /**
     * dismissListener runs whenever the dialog closes; updateSession uses this form.
     */
    public MaterialDialog popup(Context context, String tittle, String msg,
            DialogInterface.OnDismissListener dismissListener) {
        return new MaterialDialog.Builder(context).title(tittle)
                .content(msg)
                .dismissListener(dismissListener)
                .build();
    }

    /**
     * <h2>Check for the session of the user. If not OK then report the error to {@code checkLogin}.</h2>
     *
     * @param checkLogin has {@link CheckLogin#currentSession(CoreResponse)} to return the updated details of the current session.
     */
    public void checkSession(final CheckLogin checkLogin) {
        // Runs asynchronously, and the result arrives on the callback, so stored session values
        // are not yet updated when this method returns.
        RestClient.makeAPI().getSession().enqueue(new Callback<CoreResponse<LoginDetails>>() {

            @Override public void onResponse(Call<CoreResponse<LoginDetails>> call,
                    Response<CoreResponse<LoginDetails>> response) {
                RestClient.printCall(call, response, "checkSession");
                // Only a body holding a response object counts as a valid session; anything else,
                // including an HTTP error whose body is null, is reported as code 500.
                if (response != null && response.body() != null
                        && response.body().getResponseObject() != null) {

                    // The session values are stored before currentSession runs, so the callback
                    // can already read them from Vault and App.
                    Vault.putLong(BaseActivity.this, Constants.Api.SC_ID,
                            response.body().getResponseObject().getSc_id());
                    Vault.putString(BaseActivity.this, Constants.Api.HASH,
                            response.body().getResponseObject().getHash());
                    Vault.putString(BaseActivity.this, Constants.Api.REFERAL_CODE,
                            response.body().getResponseObject().getUniqueReferalCode());
                    Vault.putString(BaseActivity.this, Constants.Api.REFERAL_CODE,
                            response.body().getResponseObject().getUniqueReferalCode());
                    App.setType(response.body().getResponseObject().getType());
                    App.setPhoto(response.body().getResponseObject().getPic());
                    App.setName(response.body().getResponseObject().getName());

                    checkLogin.currentSession(response.body());
                } else {
                    checkLogin.errorOccured(500, "Invalid Session!!");
                }
            }

            @Override public void onFailure(Call<CoreResponse<LoginDetails>> call, Throwable t) {
                Timber.d(t);
                RestClient.printCall(call, null, "checkSession onFailure");
                // Network and conversion failures are also reported as code 500, carrying the
                // throwable's message, which may be null.
                checkLogin.errorOccured(500, t.getMessage());
            }
        });
    }

    /**
     * <h2>Update the session details of the user</h2>
     */
    public void updateSession(CoreResponse<LoginDetails> loginDetails,
            DialogInterface.OnDismissListener dismiss) {
        // A missing response or response object shows the failed-login popup, and dismiss runs
        // when it closes.
        if (loginDetails == null || loginDetails.getResponseObject() == null)
            popup(this, "Login failed", "Please check your email/password combination!", dismiss).show();
        else {
            // Business accounts are refused: nothing is stored, and the session is cleared when
            // the popup is dismissed.
            if (loginDetails.getResponseObject().getType() == Constants.LOGIN_TYPE_BUSINESS) {
                popup(this, "Invalid Login", "Business accounts are not supported as of now.",
                        new DialogInterface.OnDismissListener() {

                            @Override public void onDismiss(DialogInterface dialog) {
                                removeSession();
                            }
                        }).show();
            } else {
                // Only id, hash and type are stored here; unlike checkSession, referral code,
                // photo and name are left as they were.
                Vault.putLong(this, Constants.Api.SC_ID, loginDetails.getResponseObject().getSc_id());
                Vault.putString(this, Constants.Api.HASH, loginDetails.getResponseObject().getHash());
                App.setType(loginDetails.getResponseObject().getType());
            }
        }
    }

    /**
     * <h2>Remove the session upon invalid session popup</h2>
     */
    public void removeSession() {
        // Shows a toast and clears the session held by App; the activity itself is not finished
        // here.
        Utils.toast(this, "Invalid login session!!!");
        App.getInstance().clearSession();
    }
}
