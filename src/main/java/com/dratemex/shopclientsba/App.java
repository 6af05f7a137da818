package com.dratemex.shopclientsba;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.location_tracking.LocationTrackingSerice;
import com.dratemex.shopclientsba.login.LoginActivity;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.common.storage.Vault;

import timber.log.Timber;

/**
 * The application: session values (stored in Vault by BaseActivity), logging, sharing and the
 * back handling of screens opened from a notification or a deep link.
 */
public class App extends Application {

    /**
     * System property that points the app at another server, e.g.
     * "http://127.0.0.1:8080/Portal_Webapp/". Without it the addresses in Constants.Api are used.
     */
    public static final String SERVER_PROPERTY = "shopclient.server";

    /**
     * Vault key of the logged-in-for-the-day flag.
     */
    static final String KEY_LOGGED_IN = "isLoggedIn";

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Only one tree, even when several App instances run in the same process (tests).
        if (Timber.treeCount() == 0)
            Timber.plant(new Timber.DebugTree());

        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && server.trim().length() > 0) {
            server = server.trim();
            if (!server.endsWith("/")) server = server + "/";
            Constants.Api.SERVER_ADDRESS_BASE = server;
            Constants.Api.SERVER_ADDRESS = server + "api/";
            Timber.i("Server : %s", server);
        }

        initFirebase();
    }

    /**
     * FirebaseApp must exist before FirebaseInstanceId or FirebaseMessaging are used. A failure is
     * only logged.
     */
    private void initFirebase() {
        try {
            if (FirebaseApp.getApps(this).isEmpty()) {
                FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                        .setApplicationId("1:0:android:0")
                        .setApiKey("stub")
                        .setProjectId("shopclient")
                        .setGcmSenderId("0")
                        .build());
            }
        } catch (Exception | LinkageError e) {
            logException(e);
        }
    }

    /* ------------------------------------ session ------------------------------------ */

    public static long getSC_ID() {
        if (instance == null) return 0;
        return Vault.getLong(instance, Constants.Api.SC_ID, 0);
    }

    /**
     * @return the session hash, or null when there is no session
     */
    public static String getHash() {
        if (instance == null) return null;
        String hash = Vault.getString(instance, Constants.Api.HASH, null);
        return hash == null || hash.length() == 0 ? null : hash;
    }

    /**
     * Read by Constants' static initialiser, so it must work before login and before onCreate.
     */
    public static String getReferalCode() {
        if (instance == null) return "";
        String code = Vault.getString(instance, Constants.Api.REFERAL_CODE, "");
        return code == null ? "" : code;
    }

    /**
     * @return the login type (Constants.LOGIN_TYPE_*), 0 when unknown
     */
    public static int getType() {
        if (instance == null) return 0;
        return (int) Vault.getLong(instance, Constants.Api.TYPE, 0);
    }

    public static void setType(int type) {
        if (instance != null)
            Vault.putLong(instance, Constants.Api.TYPE, type);
    }

    public static String getPhoto() {
        if (instance == null) return null;
        return Vault.getString(instance, Constants.Api.PHOTO, null);
    }

    public static void setPhoto(String photo) {
        if (instance != null)
            Vault.putString(instance, Constants.Api.PHOTO, photo);
    }

    public static void setName(String name) {
        if (instance != null)
            Vault.putString(instance, Constants.Api.NAME, name);
    }

    /**
     * Logged in for the day (the home tile of employees and admins).
     */
    public static boolean isLoggedIn() {
        if (instance == null) return false;
        return Vault.getBoolean(instance, KEY_LOGGED_IN, false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        if (instance != null)
            Vault.putBoolean(instance, KEY_LOGGED_IN, loggedIn);
    }

    /**
     * Clears every stored value and opens the login screen as a new task.
     */
    public void clearSession() {
        if (isLoggedIn())
            LocationTrackingSerice.stopLocationTrackerService(this);
        Vault.clear(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * A screen opened from a notification or a deep link goes back to the home screen; any other
     * screen just closes.
     */
    public void handelBackClick(Intent intent, Activity activity) {
        if (intent != null && (intent.getBooleanExtra("isFromNotification", false)
                || intent.getBooleanExtra("isFromDeepLink", false))) {
            activity.startActivity(ActivityHome.makeIntent(activity, ActivityHome.TAB_HOME));
        }
        activity.finish();
    }

    /**
     * There is no endpoint for the token in ClientApi, so it is only logged.
     */
    public void sendRegistrationToServer(String fcmToken) {
        Timber.d("FCM registration token : %s", fcmToken);
    }

    /* ------------------------------------ others ------------------------------------ */

    public static void logEvent(String event, String value) {
        Timber.i("Event %s : %s", event, value);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }

    /**
     * @return a chooser for sharing text
     */
    public static Intent shareApp(String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(share, "Share via");
    }
}
