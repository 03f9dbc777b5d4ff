/*
 * Binding interface that exposes ClearNotificationsWorkerFactory as a WorkerAssistedFactory for
 * Hilt worker creation.
 */
package com.selratia.base.notifications.local;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface ClearNotificationsWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(ClearNotificationsWorkerFactory clearNotificationsWorkerFactory);
}
