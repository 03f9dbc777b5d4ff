/*
 * Hilt binding that exposes the given scheduler worker factory as a WorkerAssistedFactory for
 * WorkManager.
 */
package com.selratia.base.notifications.alarms;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import app.alarms.AlarmNotificationsSchedulerFactory;

public interface AlarmNotificationsScheduler_HiltModule {
    WorkerAssistedFactory<? extends ListenableWorker> bind(AlarmNotificationsSchedulerFactory alarmNotificationsSchedulerFactory);
}
