/*
 * One method taking a LocalNotificationsReceiver whose members get injected.
 */
package com.selratia.base.notifications.local;

public interface LocalNotificationsReceiver_GeneratedInjector {
    void injectLocalNotificationsReceiver(LocalNotificationsReceiver receiver);
}
