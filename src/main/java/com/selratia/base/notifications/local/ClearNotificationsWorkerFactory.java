/*
 * Assisted factory through which Hilt's work integration creates ClearNotificationsWorker.
 */
package com.selratia.base.notifications.local;

import androidx.hilt.work.WorkerAssistedFactory;

public interface ClearNotificationsWorkerFactory extends WorkerAssistedFactory<ClearNotificationsWorker> {
}
