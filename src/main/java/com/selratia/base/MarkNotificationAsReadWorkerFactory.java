/*
 * Creates a MarkNotificationAsReadWorker for androidx.work from the caller's context and
 * WorkerParameters. The remaining dependencies come from the application component, reached
 * through the SwitchingProvider it holds.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.notifications.local.MarkAsReadWorkerFactory;
import com.selratia.base.notifications.local.MarkNotificationAsReadWorker;
import com.selratia.base.notifications.local.NotificationStore;

public final class MarkNotificationAsReadWorkerFactory implements MarkAsReadWorkerFactory {
    /**
     * Only its component field is used. The providers are read again on each create call, not when
     * this factory is constructed.
     */
    public final ApplicationComponentImpl.SwitchingProvider holder;

    public MarkNotificationAsReadWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.holder = switchingProvider;
    }

    @Override // com.selratia.base.notifications.local.MarkAsReadWorkerFactory
    public final MarkNotificationAsReadWorker create(Context context, WorkerParameters workerParameters) {
        ApplicationComponentImpl.SwitchingProvider switchingProvider = this.holder;
        // Each call builds a new NotificationStore over the component's content resolver. Whether
        // the two trackers are shared between workers depends on their providers.
        return new MarkNotificationAsReadWorker(context, workerParameters, switchingProvider.component.recordingProvider.get(), switchingProvider.component.interactionsProvider.get(), new NotificationStore(switchingProvider.component.getContentResolver()));
    }
}
