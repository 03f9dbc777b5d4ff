/*
 * Hilt assisted factory type through which TelephonyIntegrationWorker instances are created.
 */
package com.selratia.base.telephony;

import androidx.hilt.work.WorkerAssistedFactory;

public interface TelephonyWorkerFactory extends WorkerAssistedFactory<TelephonyIntegrationWorker> {
}
