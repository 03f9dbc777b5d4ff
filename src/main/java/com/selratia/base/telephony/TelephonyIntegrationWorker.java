/*
 * Background worker for telephony integration. Each run drains the sync request queue and reports
 * success.
 */
package com.selratia.base.telephony;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import app.session.TaskTracker;
import app.telephony.SyncRequestQueue;

import com.selratia.base.work.BaseWorker;

public final class TelephonyIntegrationWorker extends BaseWorker {

    public final SyncRequestQueue processor;

    public TelephonyIntegrationWorker(Context context,
                                      WorkerParameters workerParameters,
                                      TaskTracker backgroundTaskManager,
                                      GatheringReporter interactions,
                                      SyncRequestQueue processor) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        this.processor = processor;
    }

    @Override
    public final androidx.work.ListenableWorker.Result performWork() {
        // Runs on the worker's thread and returns only after the queue is drained.
        processor.drain();
        // Success is returned whenever drain returns normally.
        return new androidx.work.ListenableWorker.Result.Success();
    }
}
