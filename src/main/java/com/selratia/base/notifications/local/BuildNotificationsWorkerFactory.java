/*
 * Assisted factory through which Hilt's work integration creates BuildNotificationsWorker.
 */
package com.selratia.base.notifications.local;

import androidx.hilt.work.WorkerAssistedFactory;

public interface BuildNotificationsWorkerFactory extends WorkerAssistedFactory<BuildNotificationsWorker> {
}
