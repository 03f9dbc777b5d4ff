/*
 * Hilt assisted-injection factory type for NotificationsShowerWorker, adding no members of its
 * own.
 */
package app.alarms;

import androidx.hilt.work.WorkerAssistedFactory;

import com.selratia.base.notifications.alarms.NotificationsShowerWorker;

public interface NotificationsShowerWorkerFactory extends WorkerAssistedFactory<NotificationsShowerWorker> {
}
