/*
 * Assisted factory through which Hilt's work integration creates MarkNotificationAsReadWorker.
 */
package com.selratia.base.notifications.local;

import androidx.hilt.work.WorkerAssistedFactory;

public interface MarkAsReadWorkerFactory extends WorkerAssistedFactory<MarkNotificationAsReadWorker> {
}
