/*
 * Schedules the postpone resolver worker as one-time unique work. The work needs a connected
 * network, waits the given delay, and backs off exponentially from 5 seconds on retries. Because
 * it uses the unique name EMAIL_ATTACHMENT_POSTPONE_PROCESSING with REPLACE, each call discards
 * any pending request, so the latest delay wins.
 */
package com.selratia.base.emails.attachments;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import android.os.Build;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;

import app.work.BackgroundJobType;
import app.work.BackoffCriteria;
import app.work.OneTimeWorkRequest;
import app.work.WorkScheduler;

public final class AttachmentPostponeResolverLauncher {
    public final WorkScheduler taskManager;

    public AttachmentPostponeResolverLauncher(WorkScheduler workScheduler) {
        this.taskManager = workScheduler;
    }

    public final void schedulePostponeProcessing(Duration delay) {
        BackgroundJobType jobType = BackgroundJobType.EMAIL_ATTACHMENT_POSTPONE_PROCESSING;
        androidx.work.ExistingWorkPolicy workPolicy = androidx.work.ExistingWorkPolicy.REPLACE;
        BackoffCriteria backoffCriteria = new BackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.SECONDS);
        LinkedHashSet triggers = new LinkedHashSet<>();
        androidx.work.NetworkType networkType = androidx.work.NetworkType.CONNECTED;
        // Both branches give an empty trigger set, since the LinkedHashSet above is never filled,
        // so no content URI triggers apply.
        Set contentUriTriggers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CollectionsKt.toSet(triggers) : EmptySet.INSTANCE;
        // Apart from a connected network, no charging, idle, battery or storage condition is
        // required.
        androidx.work.Constraints constraints = new androidx.work.Constraints(networkType, false, false, false, false, -1L, -1L, contentUriTriggers);
        OneTimeWorkRequest request = new OneTimeWorkRequest(AttachmentPostponeResolverWorker.class, null, constraints, backoffCriteria, delay, null, 34);
        this.taskManager.enqueueUniqueWork(jobType, workPolicy, request);
    }
}
