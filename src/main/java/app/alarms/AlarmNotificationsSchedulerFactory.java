/*
 * Hilt assisted-injection factory type for AlarmNotificationsScheduler, adding no members of its
 * own.
 */
package app.alarms;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.notifications.alarms.AlarmNotificationsScheduler;

public interface AlarmNotificationsSchedulerFactory extends WorkerAssistedFactory<AlarmNotificationsScheduler> {
}
