/*
 * Creates TelephonyIntegrationWorker instances from the Context and WorkerParameters handed in by
 * androidx WorkManager, adding three collaborators taken from the component held by the given
 * SwitchingProvider.
 */
package com.selratia.base;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selratia.base.telephony.TelephonyIntegrationWorker;
import com.selratia.base.telephony.TelephonyWorkerFactory;

public final class TelephonyIntegrationWorkerFactory implements TelephonyWorkerFactory {
    public final ApplicationComponentImpl.SwitchingProvider workerComponent;

    public TelephonyIntegrationWorkerFactory(ApplicationComponentImpl.SwitchingProvider workerComponent) {
        this.workerComponent = workerComponent;
    }

    @Override
    public final TelephonyIntegrationWorker create(Context context, WorkerParameters workerParams) {
        // The three providers are read on each create call, not at construction, so each worker
        // receives whatever the component's providers hand out at that moment.
        return new TelephonyIntegrationWorker(context, workerParams,
                workerComponent.component.recordingProvider.get(),
                workerComponent.component.interactionsProvider.get(),
                workerComponent.component.actionableItemsFetcherProvider.get());
    }
}
