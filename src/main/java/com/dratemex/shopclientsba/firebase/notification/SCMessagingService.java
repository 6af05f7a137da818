package com.dratemex.shopclientsba.firebase.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dratemex.shopclientsba.App;

import timber.log.Timber;

/**
 * Receives the app's push messages: each one goes to SCNotificationManager, which shows it as a
 * system notification. A message it cannot show (for example one with no payload) is logged.
 */
public class SCMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            new SCNotificationManager(this, remoteMessage).showNotifications();
        } catch (Exception e) {
            App.logException(e);
        }
    }

    @Override
    public void onNewToken(String token) {
        Timber.d("New FCM token");
        if (App.getInstance() != null)
            App.getInstance().sendRegistrationToServer(token);
    }
}
