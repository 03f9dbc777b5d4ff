/*
 * Pairs the telephony notification builders with the system NotificationManager. Both are supplied
 * at construction and never replaced.
 */
package app.telephony;

import android.app.NotificationManager;

public final class NotificationHolder {
    public final NotificationManager manager;
    public final TelephonyNotifications notifications;

    public NotificationHolder(TelephonyNotifications telephonyNotifications, NotificationManager notificationManager) {
        this.notifications = telephonyNotifications;
        this.manager = notificationManager;
    }
}
