/*
 * Implements Hilt's WorkerAssistedFactory for NotificationStateWorker. The caller supplies the
 * context and WorkerParameters, and the trackers, alarm scheduler and alarm adapter come from the
 * application component's providers.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.notifications.actions.NotificationStateQueries;
import com.selratia.base.notifications.actions.NotificationStateWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public final class NotificationStateWorkerFactory implements WorkerAssistedFactory<NotificationStateWorker> {
    public final ApplicationComponentImpl.SwitchingProvider holder;

    public NotificationStateWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.holder = switchingProvider;
    }

    @Override
    public final NotificationStateWorker create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.holder;
        // interactionsProvider.get is called twice, once for the worker and once for the
        // NotificationStateQueries built over the content resolver. Each receives whatever that
        // provider returns for its call.
        return new NotificationStateWorker(context, workerParameters, switchingProvider.component.recordingProvider.get(), switchingProvider.component.interactionsProvider.get(), switchingProvider.component.alarmSchedulerProvider.get(), new NotificationStateQueries(switchingProvider.component.getContentResolver(), switchingProvider.component.interactionsProvider.get()), switchingProvider.component.alarmAdapterProvider.get());
    }
}
