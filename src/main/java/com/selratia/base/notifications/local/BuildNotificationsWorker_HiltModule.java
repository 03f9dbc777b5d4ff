/*
 * Binding interface that exposes BuildNotificationsWorkerFactory as a WorkerAssistedFactory for
 * Hilt worker creation.
 */
package com.selratia.base.notifications.local;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

public interface BuildNotificationsWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(BuildNotificationsWorkerFactory buildNotificationsWorkerFactory);
}
