/*
 * Binding interface that exposes MarkAsReadWorkerFactory as a WorkerAssistedFactory for Hilt
 * worker creation.
 */
package com.selratia.base.notifications.local;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface MarkNotificationAsReadWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(MarkAsReadWorkerFactory markAsReadWorkerFactory);
}
