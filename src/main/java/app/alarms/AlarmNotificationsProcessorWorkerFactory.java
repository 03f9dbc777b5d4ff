/*
 * Hilt assisted-injection factory type for AlarmNotificationsProcessorWorker, adding no members of
 * its own.
 */
package app.alarms;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.notifications.alarms.AlarmNotificationsProcessorWorker;

public interface AlarmNotificationsProcessorWorkerFactory extends WorkerAssistedFactory<AlarmNotificationsProcessorWorker> {
}
