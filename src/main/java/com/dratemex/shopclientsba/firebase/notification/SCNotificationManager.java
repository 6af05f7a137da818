/*
 * Turns an incoming Firebase Cloud Messaging message into an on-device notification. The
 * constructor stores the context and message. getScNotification converts a data payload into an
 * SCNotification by sending the data map through Gson, or falls back to the message's notification
 * part. showNotifications maps the SCNotification type to the screen a tap should open, then hands
 * the title, message, sent time and intent to NotificationUtils.
 */
package com.dratemex.shopclientsba.firebase.notification;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.commission.CommissionActivity;
import com.dratemex.shopclientsba.knowledge_center.KnowledgeCenterActivity;
import com.dratemex.shopclientsba.lead.SubmitLeadActivity;
import com.dratemex.shopclientsba.my_calendar.MyCalendarActivity;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.common.model.SCNotification;

public class SCNotificationManager {
    Context context;
    RemoteMessage remoteMessage;
    Gson gson;

    public SCNotificationManager(Context context, RemoteMessage remoteMessage) {
        this.context = context;
        this.remoteMessage = remoteMessage;
        gson = new Gson();
    }

    /**
     * Parses the message into an SCNotification when it carries data,
     * otherwise into a RemoteMessage.Notification.
     *
     * @return SCNotification or RemoteMessage.Notification
     */
    public Object getScNotification() throws Exception {
        if (remoteMessage == null) {
            throw new Exception("remoteMessage is null!!!");
        } else if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            // The data map is serialized to JSON and parsed back, so Gson fills the SCNotification
            // fields whose names match the map keys and drops keys that match no field.
            return gson.fromJson(gson.toJson(remoteMessage.getData()), SCNotification.class);
        } else if (remoteMessage.getNotification() != null) {
            return remoteMessage.getNotification();
        } else {
            // A message with neither a non-empty data map nor a notification part is rejected,
            // with the whole message dumped as JSON in the exception text.
            throw new Exception("Invalid data received in remoteMessage\n" + gson.toJson(remoteMessage));
        }
    }

    /**
     * Propagates whatever getScNotification throws, so callers must handle a null or unusable
     * message.
     */
    public void showNotifications() throws Exception {
        Object object = getScNotification();
        if (object instanceof SCNotification) {
            SCNotification scNotification = (SCNotification) object;
            Intent intent = null;
            // Both calendar constants open MyCalendarActivity for the entity ID, and the two
            // lead-related types differ only in the extra boolean argument passed to
            // SubmitLeadActivity.makeIntent.
            switch (scNotification.getType()) {
                case Constants.NOTIFICATION_NEED_SHARE: {
                    intent = SubmitLeadActivity.makeIntent(context, true, scNotification.getEntityID());
                    break;
                }
                case Constants.NOTIFICATION_CALENDAR_UPDATES: {
                    intent = MyCalendarActivity.makeIntent(context, scNotification.getEntityID());
                    break;
                }
                case Constants.NOTIFICATION_CALENDAR_UPDATES_ONE_TIME: {
                    intent = MyCalendarActivity.makeIntent(context, scNotification.getEntityID());
                    break;
                }
                case Constants.NOTIFICATION_LEAD_TIME_LINE_UPDATES: {
                    intent = SubmitLeadActivity.makeIntent(context, scNotification.getEntityID());
                    break;
                }
                case Constants.NOTIFICATION_KNOWLEDGE_TREE: {
                    intent = KnowledgeCenterActivity.makeIntent(context);
                    break;
                }
                case Constants.NOTIFICATION_TOP_PERFORMERS_UPDATES:{
                    intent=ActivityHome.makeIntent(context,0);
                    break;
                }
                case Constants.NOTIFICATION_COMMISSION_SHARING:{
                    intent=CommissionActivity.makeIntent(context);
                    break;
                }
            }
            // Other types (custom messages) have no screen: they are shown without an action.
            if (intent != null)
                intent.putExtra("isFromNotification", false);
            // Each "?!" is replaced by ₹ before HTML decoding to plain text, so "Earn ?!500"
            // displays as "Earn ₹500"; title and message must be non-null here.
            NotificationUtils.getInstance(context).showNotificationMessage(
                    Html.fromHtml(scNotification.getTittle().replace("?!", "₹")).toString(),
                    Html.fromHtml(scNotification.getMessage().replace("?!", "₹")).toString(),
                    scNotification.getSentOn(), intent);
        }
        if (object instanceof RemoteMessage.Notification) {

        }
    }
}
