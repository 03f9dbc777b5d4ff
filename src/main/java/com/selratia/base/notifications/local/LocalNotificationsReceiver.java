/*
 * Receives the delete broadcasts for group notifications. After injection it reads the
 * notification_group extra and, when that extra is a NotificationType, submits a ClearGroupRequest
 * for that group to the injected relay.
 */
package com.selratia.base.notifications.local;

import android.content.Context;
import android.content.Intent;

import app.notifications3.NotificationType;

import java.io.Serializable;

public final class LocalNotificationsReceiver extends Hilt_LocalNotificationsReceiver {
    public static final int REQUEST_CODE = 0;
    public NotificationRequestRelay localNotificationsTrigger;

    @Override // com.selratia.base.notifications.local.Hilt_LocalNotificationsReceiver, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Must come first, so that localNotificationsTrigger is injected before it is read below.
        super.onReceive(context, intent);
        Serializable serializableExtra = intent.getSerializableExtra("notification_group");
        NotificationType notificationType = null;
        // A missing extra, or one of another type, leaves notificationType null, and the broadcast
        // is then ignored.
        if (serializableExtra instanceof NotificationType) {
            notificationType = (NotificationType) serializableExtra;
        }
        if (notificationType != null) {
            NotificationRequestRelay notificationRequestRelay = this.localNotificationsTrigger;
            notificationRequestRelay.submit(new NotificationRequestRelay.NotificationRequest.ClearGroupRequest(notificationType));
        }
    }
}
