/* Stand-in for the EngageLab push receiver base (the push service can't run here): the SDK's broadcast to the app's
 * receiver (action USER_RECEIVER) is handed to the callback its "event" extra names: "connect" (enable) or
 * "notification_clicked" / "notification_arrived" (title, content and the push's extras). */
package com.engagelab.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;

public class MTCommonReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.engagelab.privates.intent.USER_RECEIVER";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only connect, clicked and arrived events reach a callback here, while the SDK also
        // delivers custom messages, deletions, notification status, unshown notifications and
        // vendor tokens to the other methods.
        String event = intent.getStringExtra("event");
        if ("connect".equals(event)) {
            onConnectStatus(context, intent.getBooleanExtra("enable", true));
        } else if ("notification_clicked".equals(event) || "notification_arrived".equals(event)) {
            Bundle extras = intent.getBundleExtra("extras");
            NotificationMessage message = new NotificationMessage().setTitle(intent.getStringExtra("title"))
                    .setContent(intent.getStringExtra("content")).setExtras(extras);
            if ("notification_clicked".equals(event)) onNotificationClicked(context, message);
            else onNotificationArrived(context, message);
        }
    }

    public void onConnectStatus(Context context, boolean enable) {
    }

    public void onCustomMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationClicked(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotificationStatus(Context context, boolean enable) {
    }

    public void onNotificationUnShow(Context context, NotificationMessage notificationMessage) {
    }

    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {
    }
}
