/*
 * Reads a notification's local id from an Intent extra and, when it is present, submits a
 * mark-as-read request to the app-wide relay obtained from the application component.
 */
package com.selratia.base.notifications.local;

import android.content.Intent;

import com.selratia.base.BaseApplication;
import kotlin.jvm.internal.Intrinsics;

public final class MarkNotificationAsReadIntentKt {

    private static final String NOTIFICATION_ID = "notification_id";

    public static final void markAsReadFromIntent(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Long notificationLocalIdKey = null;
        // An Intent without the extra is ignored silently.
        Intent intentWithId = intent.hasExtra(NOTIFICATION_ID) ? intent : null;
        if (intentWithId != null) {
            // A value of -1 is rejected, both when it is the actual value stored and when it is
            // the default returned for an extra that isn't a long.
            final long longExtra = intentWithId.getLongExtra(NOTIFICATION_ID, -1L);
            notificationLocalIdKey = longExtra;
            if (longExtra == -1L) {
                throw new IllegalStateException("Incorrect notification local id in Intent: " + intent);
            }
        }
        if (notificationLocalIdKey != null) {
            final long notificationLocalId = notificationLocalIdKey.longValue();
            // This reaches the relay through the application singleton, so the application must
            // already be created.
            BaseApplication.instance.appComponent.localNotifications().submit(new NotificationRequestRelay.NotificationRequest.MarkAsReadRequest(notificationLocalId));
        }
    }

}
