/*
 * Plays a short word animation, then asks the server for its required app version before letting
 * the user in. onCreate also logs the current Firebase token and sends it on. When the animation
 * ends, checkLogin queues checkVersion with this activity as callback. A matching version, an
 * empty body or a failed request leads to the location permission request, then to the session
 * check, and from there to the launcher screen or to registration. A version mismatch shows an
 * update dialog and goes no further.
 */
package com.dratemex.shopclientsba.launcher;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hanks.htextview.base.AnimationListener;
import com.hanks.htextview.base.HTextView;
import com.hanks.htextview.scale.ScaleTextView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.login.CheckLogin;
import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.registration.RegistrationFormActivity;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class SplashScreen extends BaseActivity implements retrofit2.Callback<HashMap<String, Object>> {
    /**
     * Intent that opens this splash screen from any context.
     */
    public static Intent makeIntent(Context activity) {
        return new Intent(activity, SplashScreen.class);
    }

    @BindView(R.id.scaleTextView)
    ScaleTextView scaleTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ButterKnife.bind(this);
        // The empty last entry is never animated: with four entries, index becomes 1, 2 and 3 as
        // the words start, and once it is 3 the end check 3 + 1 >= 4 calls checkLogin instead.
        final String[] sentences = new String[]{"Earn", "More", "Online!", ""};
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scaleTextView.animateText(sentences[index++]);
                // Each time a word finishes, this either schedules the next word 300 ms later or,
                // after the last word shown, starts the version check.
                scaleTextView.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(HTextView hTextView) {
                        if (index + 1 >= sentences.length) {
                            checkLogin();
                        } else {
                            scaleTextView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scaleTextView.animateText(sentences[index++]);
                                }
                            }, 300);
                        }
                    }
                });
            }
        }, 100);

        scaleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        Timber.d("FCM token : %s", FirebaseInstanceId.getInstance().getToken());
        App.getInstance().sendRegistrationToServer(FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Position of the next word in sentences; shared by the runnables above and advanced after
     * each animateText call.
     */
    int index = 0;

    private void checkLogin() {
        // The answer arrives in onResponse or onFailure of this activity.
        RestClient.makeAPI(Constants.Api.SERVER_ADDRESS_BASE).checkVersion().enqueue(this);
    }

    /**
     * Both listener methods call moveOn, so the app proceeds whether the location permissions are
     * granted, denied or need a rationale.
     */
    public void checkPermissionAndMoveON() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        moveOn();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        moveOn();

                    }
                }).check();
    }

    private void moveOn() {
        checkSession(new CheckLogin() {
            @Override
            public void currentSession(CoreResponse<LoginDetails> detailsCoreResponse) {


                try {
                    String topic = Constants.NOTIFICATION_TOPIC_GENERIC;

                    LoginDetails details = detailsCoreResponse.getResponseObject();

                    // The BA check runs last, so a user flagged both as BA and as employee or
                    // admin gets the BA topic; with none of the flags the generic topic stays.
                    if (details.isEmployee() || details.isAdmin())
                        topic = Constants.NOTIFICATION_TOPIC_ALL_EMPLOYEE;

                    if (details.isBA())
                        topic = Constants.NOTIFICATION_TOPIC_ALL_BA;

                    FirebaseMessaging.getInstance().subscribeToTopic(topic);
                    Timber.d("Subscribed to topic : " + topic);

                } catch (Exception e) {
                    App.logException(e);
                    e.printStackTrace();
                }


                Intent intent = new Intent(SplashScreen.this, Constants.launcherClass);
                intent.putExtra("isFromLogin", true);
                startActivity(intent);
                // finish removes the splash so that Back does not return to it.
                finish();
            }

            @Override
            public void errorOccured(int errorCode, String message) {
                // A session error of any code sends the user to registration instead.
                startActivity(new Intent(SplashScreen.this, RegistrationFormActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onResponse(Call<HashMap<String, Object>> call, Response<HashMap<String, Object>> response) {
        RestClient.printCall(call, response, "checkVersion");
        // An error status (null body) goes on as a failed request does.
        if (response != null && response.body() != null) {

            // The update dialog appears when the body has no version key or its numeric value
            // differs from 0.29; in either case the flow stops at the dialog and never reaches
            // checkPermissionAndMoveON.
            if (!response.body().containsKey("version") || ((Double) response.body().get("version")).doubleValue() != Double.valueOf("0.29").doubleValue()) {
                popup(this, getString(R.string.dialog_tittle_update_app), getString(R.string.message_app_update), getString(R.string.btn_update_now), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String appPackageName = getPackageName();
                        // The store-app link is tried first; if no app handles it, the web store
                        // link is opened with the same package name.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_market_playstore) + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_playstore) + appPackageName)));
                        }
                    }
                }).
                        show();
            } else {
                checkPermissionAndMoveON();
            }
        } else {
            checkPermissionAndMoveON();
        }

    }

    @Override
    public void onFailure(Call<HashMap<String, Object>> call, Throwable t) {
        // A network failure is treated like a passed version check, so the user is not blocked
        // when offline.
        t.printStackTrace();
        checkPermissionAndMoveON();
    }

}
