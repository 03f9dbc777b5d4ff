/*
 * Builds an Android Notification, or a summary builder from an id, a count and a silence flag.
 */
package com.selratia.base.notifications;

import android.app.Notification;

public interface NotificationBuilder {
    Notification build();

    NotificationBuilder createSummary(int id, int count, boolean silent);
}
