/*
 * Immutable pair of two notification triggers, a request relay and a shower trigger, so both can
 * be handed around as one constructor-supplied value.
 */
package fragmentsettings;

import app.alarms.NotificationShowerTrigger;

import com.selratia.base.notifications.local.NotificationRequestRelay;

public final class LocalNotificationsTriggers
{
    
    public final NotificationRequestRelay localNotificationsTrigger;
    public final NotificationShowerTrigger notificationShowerTrigger;

    public LocalNotificationsTriggers(NotificationRequestRelay localNotificationsTrigger, NotificationShowerTrigger notificationShowerTrigger)
    {
        super();
        this.localNotificationsTrigger = localNotificationsTrigger;
        this.notificationShowerTrigger = notificationShowerTrigger;
    }

}
