/*
 * Builds the alarm-notifications background worker for WorkManager: each create call reads the
 * application component held by the switching provider and hands the worker its recording and
 * interactions dependencies plus a newly assembled AlarmNotificationsSetup.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.alarms.AlarmNotificationsProcessorWorkerFactory;
import app.alarms.AlarmNotificationsSetup;
import app.clock.DefaultClock;
import com.selratia.base.notifications.alarms.AlarmNotificationsProcessorWorker;

public final class AlarmNotificationsWorkerFactory implements AlarmNotificationsProcessorWorkerFactory {

    public final ApplicationComponentImpl.SwitchingProvider appComponentHolder;

    public AlarmNotificationsWorkerFactory(ApplicationComponentImpl.SwitchingProvider appComponentHolder) {
        this.appComponentHolder = appComponentHolder;
    }

    @Override
    public final AlarmNotificationsProcessorWorker create(Context context, WorkerParameters params) {
        ApplicationComponentImpl applicationComponent = this.appComponentHolder.component;
        // A new AlarmNotificationsSetup, with its own DefaultClock and alarm forecaster, is built
        // on every call, while the other arguments come from the component's providers, so whether
        // they are shared depends on how those providers are scoped.
        return new AlarmNotificationsProcessorWorker(context, params, applicationComponent.recordingProvider.get(), applicationComponent.interactionsProvider.get(), new AlarmNotificationsSetup(new DefaultClock(), applicationComponent.userSessionProvider.get(), applicationComponent.getContentResolver(), applicationComponent.createAlarmForecaster(), applicationComponent.alarmSettingsProvider.get(), applicationComponent.alarmAdapterProvider.get()));
    }
}
