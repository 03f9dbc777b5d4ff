/*
 * Creates ChangesProcessingWorker instances for WorkManager, passing through the context and
 * parameters and adding the task tracker, reporter and content resolver taken from the application
 * component behind the SwitchingProvider.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.selratia.base.syncawareness.ChangesProcessingWorker;

public final class ChangesProcessingWorkerFactory implements app.sync4.ChangesProcessingWorkerFactory {

    public final ApplicationComponentImpl.SwitchingProvider switchingProvider;

    public ChangesProcessingWorkerFactory(ApplicationComponentImpl.SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

    @Override
    public final ChangesProcessingWorker create(Context appContext, WorkerParameters params) {
        // Both providers are queried on every create call, so each worker gets whatever those
        // providers return at that moment.
        return new ChangesProcessingWorker(appContext, params, switchingProvider.component.recordingProvider.get(),
                switchingProvider.component.interactionsProvider.get(), switchingProvider.component.getContentResolver());
    }
}
