package com.dratemex.shopclientsba.firebase.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dratemex.shopclientsba.R;

import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Posts system notifications on one channel. Each message gets its own id, so earlier
 * notifications stay until the user dismisses them.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "sc_notifications";
    private static final String CHANNEL_NAME = "Notifications";

    private static NotificationUtils instance;
    private static final AtomicInteger nextId = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private final Context context;

    private NotificationUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtils(context);
        }
        return instance;
    }

    /**
     * Shows title and message, stamped with when (epoch milliseconds). Tapping it starts intent
     * and dismisses the notification; a null intent gives a notification without an action.
     */
    public void showNotificationMessage(String title, String message, long when, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            Timber.d("No NotificationManager, dropped : %s", title);
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }

        int notificationId = nextId.incrementAndGet();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_pac_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setWhen(when > 0 ? when : System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, flags));
        }

        manager.notify(notificationId, builder.build());
    }
}
