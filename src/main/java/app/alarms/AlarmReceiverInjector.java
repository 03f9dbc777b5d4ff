/*
 * Injection entry point that fills the dependencies of an AlarmNotificationsBroadcastReceiver
 * instance.
 */
package app.alarms;

import com.selratia.base.notifications.alarms.AlarmNotificationsBroadcastReceiver;

public interface AlarmReceiverInjector {
    void inject(AlarmNotificationsBroadcastReceiver alarmNotificationsBroadcastReceiver);
}
