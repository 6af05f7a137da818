package com.dratemex.shopclientsba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.file_tracker.FilesTracker;
import com.dratemex.shopclientsba.login.LoginActivity;
import com.dratemex.shopclientsba.registration.model.RegistrationModel;
import com.dratemex.shopclientsba.statics.HomeTilesFragment;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.storage.Vault;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import server.StubServer;
import server.TestServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: lets the main looper run while the app waits for the stub server, and
 * starts the activities that the app asks for.
 */
public class Host {

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps while the stub server is out of reach, as with no network; then it comes back with its data. */
    public static void offline(Runnable steps) {
        StubServer server = TestServer.get();
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            steps.run();
        } finally {
            server.start(port);
        }
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and creates it, as Android would. */
    public static Activity follow(String what) {
        final Intent[] next = new Intent[1];
        await(what, () -> (next[0] = nextStarted()) != null);
        return launch(next[0]);
    }

    /**
     * Starts each activity that the app asks for (such as the permission screen) until one of the
     * given class, and returns that one.
     */
    public static Activity runUntil(Class<? extends Activity> target) {
        while (true) {
            Activity activity = follow(target.getSimpleName());
            if (target.isInstance(activity)) return activity;
        }
    }

    /** The fragment shown at that position of the activity's ViewPager (R.id.viewpager). */
    public static Fragment page(Activity activity, int position) {
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** Hands the result that a finished activity set back to the activity that started it. */
    public static void returnResult(Activity caller, Activity finished) {
        if (!finished.isFinishing()) fail(finished.getClass().getSimpleName() + " did not finish");
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Logs in through LoginActivity as the user would, and returns the screen it opens. */
    public static Activity login(String email, String password) {
        // Another user's stored session would let the login screen skip its form.
        Vault.clear(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_proceed).performClick();
        return runUntil(ActivityHome.class);
    }

    /** Registers a new (BA) account straight through the API, for a test that needs its own data. */
    public static void register(String name, String email, String phone, String password) {
        RegistrationModel account = new RegistrationModel();
        account.setName(name);
        account.setContactNumber(phone);
        account.setEmailId(email);
        account.setPassword(password);
        try {
            if (RestClient.makeAPI().saveRegistration(account).execute().body() == null) fail("not registered: " + email);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the home tile with this label, scrolling the grid to it as the user would. */
    public static void tile(Activity home, String label) {
        RecyclerView grid = fragment(home, HomeTilesFragment.class).getView().findViewById(R.id.rv_statics);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = item(grid, i);
            if (texts(item).startsWith(label)) {
                clickText(item, label);
                return;
            }
        }
        fail("no tile " + label);
    }

    /** Uploads a small picture as FileTrackerActivity does, for the screens that take its result. */
    public static FilesTracker upload(String fileType) throws Exception {
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return RestClient.makeAPI().uploadFile(MultipartBody.Part.createFormData("file", "picture.png", png), fileType)
                .execute().body().getResponseObject();
    }

    /** The texts of the dialogs showing. */
    public static String dialogText() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) out.append(texts(dialog.getWindow().getDecorView()));
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of a list's item at position, scrolled to and laid out. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 800), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The fragment of that class that the activity shows. */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return type.cast(fragment);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Taps the first shown text that starts with text: the tap goes to the first clickable view
     * holding it, as on a device.
     */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) fail("nothing shows " + text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Every text that the view tree shows. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * Drags a finger down the view, as a pull to refresh does. Robolectric steps view animations
     * but never tells a view that its animation ended (Android does so while drawing), so this
     * does, for the spinner that the pull set going.
     */
    public static void pullDown(ViewGroup view) throws Exception {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 0, 0));
        for (int y = 20; y <= 1000; y += 20)
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < view.getChildCount(); i++)
            if (view.getChildAt(i).getAnimation() != null) animationEnd.invoke(view.getChildAt(i));
    }

    /** Picks the item of the activity's toolbar menu, as a tap on it would. */
    public static void menu(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        await("menu", () -> toolbar.getMenu().findItem(itemId) != null);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
