/*
 * Queues a one-time background run of UploadFetcherWorker that waits for a connected network. The
 * work goes under the unique UPLOADS_FETCH name, so repeated calls do not pile up parallel
 * fetches.
 */
package com.selratia.base.emails.attachments;

import android.os.Build;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import app.work.BackgroundJobType;
import app.work.BackoffCriteria;
import app.work.OneTimeWorkRequest;
import app.work.WorkScheduler;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

public final class UploadFetcherScheduler {

    public final WorkScheduler workScheduler;

    public UploadFetcherScheduler(WorkScheduler workScheduler) {
        this.workScheduler = workScheduler;
    }

    public final void scheduleFetch() {
        // With KEEP, a call made while an UPLOADS_FETCH job is already pending or running is
        // dropped. Retries back off exponentially from 30 seconds: 30, then 60, then 120 and
        // onward.
        workScheduler.enqueueUniqueWork(BackgroundJobType.UPLOADS_FETCH, ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest(UploadFetcherWorker.class,
                        null,
                        new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L,
                                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? CollectionsKt.toSet(new LinkedHashSet()) : EmptySet.INSTANCE),
                        new BackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS),
                        null,
                        null,
                        50
                )
        );
    }
}
