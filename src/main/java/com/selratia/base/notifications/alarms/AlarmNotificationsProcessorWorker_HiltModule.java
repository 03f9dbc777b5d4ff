/*
 * Hilt binding that exposes the given processor worker factory as a WorkerAssistedFactory, the
 * type WorkManager's Hilt integration looks up.
 */
package com.selratia.base.notifications.alarms;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import app.alarms.AlarmNotificationsProcessorWorkerFactory;

public interface AlarmNotificationsProcessorWorker_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(AlarmNotificationsProcessorWorkerFactory alarmNotificationsProcessorWorkerFactory);
}
