/*
 * Number of adapter view types: one per NotificationType plus three.
 */
package app.notificationcenter;

import com.selratia.base.notifications.NotificationType;

public class NotificationViewTypes {

    public static final int VIEW_TYPE_COUNT = NotificationType.values().length + 3;
}
