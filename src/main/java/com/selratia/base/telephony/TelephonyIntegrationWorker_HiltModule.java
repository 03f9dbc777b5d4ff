/*
 * Declares a binding from the telephony worker factory to an assisted worker factory.
 */
package com.selratia.base.telephony;

public interface TelephonyIntegrationWorker_HiltModule {
    androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker> bind(TelephonyWorkerFactory factory);
}
