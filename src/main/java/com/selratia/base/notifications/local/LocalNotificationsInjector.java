/*
 * Injection hook that fills the dependencies of a LocalNotificationsReceiver.
 */
package com.selratia.base.notifications.local;

public interface LocalNotificationsInjector {
    void inject(LocalNotificationsReceiver localNotificationsReceiver);
}
