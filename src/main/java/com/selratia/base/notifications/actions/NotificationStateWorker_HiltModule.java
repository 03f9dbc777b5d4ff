/*
 * Registers NotificationStateWorkerFactory as the assisted factory Hilt uses to create
 * NotificationStateWorker instances.
 */
package com.selratia.base.notifications.actions;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import com.selratia.base.NotificationStateWorkerFactory;

public interface NotificationStateWorker_HiltModule {

    WorkerAssistedFactory<? extends ListenableWorker> bind(NotificationStateWorkerFactory factory);
}
