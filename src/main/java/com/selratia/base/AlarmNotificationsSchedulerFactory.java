/*
 * Creates AlarmNotificationsScheduler workers for WorkManager. Their dependencies come from the
 * application component, which is reached through the SwitchingProvider it holds.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.notifications.alarms.AlarmNotificationsScheduler;
import com.selratia.base.util.AlarmScheduler;

import app.alarms.AlarmRescheduler;
import app.clock.DefaultClock;

public final class AlarmNotificationsSchedulerFactory implements app.alarms.AlarmNotificationsSchedulerFactory {
    public final ApplicationComponentImpl.SwitchingProvider parentComponent;

    public AlarmNotificationsSchedulerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.parentComponent = switchingProvider;
    }

    @Override // app.alarms.AlarmNotificationsSchedulerFactory
    public final AlarmNotificationsScheduler create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.parentComponent;
        // Each call builds a new AlarmRescheduler, with its own AlarmScheduler and DefaultClock.
        // The recording, interactions and user-session objects come from component providers.
        // interactionsProvider is read twice: once for the worker and once for the AlarmScheduler.
        return new AlarmNotificationsScheduler(context, workerParameters, switchingProvider.component.recordingProvider.get(), switchingProvider.component.interactionsProvider.get(), new AlarmRescheduler(switchingProvider.component.createAlarmForecaster(), new AlarmScheduler(switchingProvider.component.alarmManager(), switchingProvider.component.interactionsProvider.get()), switchingProvider.component.userSessionProvider.get(), new DefaultClock(), switchingProvider.component.getContext()));
    }
}
