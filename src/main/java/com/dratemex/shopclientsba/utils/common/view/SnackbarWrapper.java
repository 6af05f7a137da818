package com.dratemex.shopclientsba.utils.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

/**
 * Snackbar-like message that needs no view or Activity, so it works with the Application context.
 * It is shown as a toast on the main thread; the duration takes the Snackbar LENGTH_* constants.
 */
public class SnackbarWrapper {

    private final Context context;
    private final String text;
    private final int duration;

    private SnackbarWrapper(Context context, String text, int duration) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.text = text;
        this.duration = duration;
    }

    public static SnackbarWrapper make(Context context, String text, int duration) {
        return new SnackbarWrapper(context, text, duration);
    }

    /**
     * Snackbar.LENGTH_SHORT maps to a short toast; LENGTH_LONG, LENGTH_INDEFINITE and custom
     * durations to a long one.
     */
    public void show() {
        final int toastDuration = duration == Snackbar.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        Runnable showToast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, toastDuration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) showToast.run();
        else new Handler(Looper.getMainLooper()).post(showToast);
    }
}
