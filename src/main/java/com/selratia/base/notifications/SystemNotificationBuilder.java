/*
 * Builds an Android Notification; createSummary returns another builder from progress values.
 */
package com.selratia.base.notifications;

import android.app.Notification;

public interface SystemNotificationBuilder {
    Notification build();

    SystemNotificationBuilder createSummary(int maxProgress, int progress, boolean indeterminate);
}
