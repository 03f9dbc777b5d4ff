/*
 * Schedules one-time background work through WorkManager and reports each enqueue to analytics.
 * buildWorkRequest translates the app's OneTimeWorkRequest into the library request: it clamps the
 * backoff, applies the priority, checks the initial delay and adds a shared tag. Both enqueue
 * paths build through it and then report a WorkManagerEvent with classId 0. cleanup prunes
 * finished work while timing the prune in a performance trace.
 */
package app.work;

import com.google.firebase.perf.metrics.Trace;

import app.analytics.GatheringReporter;

import app.crashreport.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.NoWhenBranchMatchedException;

import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public final class WorkManagerScheduler implements WorkScheduler {
    /**
     * Writes directly into the builder's work spec and finishes by calling build.
     */
    public static androidx.work.OneTimeWorkRequest buildWorkRequest(OneTimeWorkRequest oneTimeWorkRequest) {
        WorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(oneTimeWorkRequest.workerClass);
        builder.getWorkSpec$work_runtime_release().input = oneTimeWorkRequest.inputData;
        builder.getWorkSpec$work_runtime_release().constraints = oneTimeWorkRequest.constraints;
        BackoffCriteria backoffCriteria = oneTimeWorkRequest.backoffCriteria;
        if (backoffCriteria != null) {
            builder.setBackoffCriteriaSet$work_runtime_release(true);
            androidx.work.impl.model.WorkSpec workSpec = builder.getWorkSpec$work_runtime_release();
            workSpec.backoffPolicy = backoffCriteria.policy;
            // Clamped to 10 000 to 18 000 000 ms. For example, 2 SECONDS becomes 2 000 and is
            // raised to 10 000, and 6 HOURS becomes 21 600 000 and is lowered to 18 000 000.
            long toMillis = backoffCriteria.timeUnit.toMillis(backoffCriteria.delay);
            if (toMillis > 18000000L) {
                androidx.work.Logger.get().getClass();
            }
            if (toMillis < 10000L) {
                androidx.work.Logger.get().getClass();
            }
            // keep the backoff delay within the range WorkManager accepts
            if (toMillis < 10000L) {
                toMillis = 10000L;
            } else if (toMillis > 18000000L) {
                toMillis = 18000000L;
            }
            workSpec.backoffDelayDuration = toMillis;
        }
        WorkPriority priority = oneTimeWorkRequest.priority;
        // Normal leaves the spec's defaults. Expedited sets the expedited flag and the
        // out-of-quota policy, and any other subtype throws.
        if (!Intrinsics.areEqual(priority, WorkPriority.Normal.INSTANCE)) {
            if (priority instanceof WorkPriority.Expedited) {
                OutOfQuotaPolicy outOfQuotaPolicy = ((WorkPriority.Expedited) priority).outOfQuotaPolicy;
                androidx.work.impl.model.WorkSpec workSpec = builder.getWorkSpec$work_runtime_release();
                workSpec.expedited = true;
                workSpec.outOfQuotaPolicy = outOfQuotaPolicy;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        long initialDelay = oneTimeWorkRequest.initialDelay.getMillis();
        builder.getWorkSpec$work_runtime_release().initialDelay = TimeUnit.MILLISECONDS.toMillis(initialDelay);
        // Rejects any delay that, added to the current time, would overflow a long.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.getWorkSpec$work_runtime_release().initialDelay) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        // Every request built here carries this tag.
        builder.getTags$work_runtime_release().add("com.selratia.base.work");
        return (androidx.work.OneTimeWorkRequest) builder.build();
    }

    public final WorkManager workManager;
    public final GatheringReporter interactions;
    public final SettingsStore errorReporter;

    /**
     * Only the reporter is null-checked here.
     */
    public WorkManagerScheduler(WorkManager workManager, GatheringReporter gatheringReporter, SettingsStore settingsStore) {
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.workManager = workManager;
        this.interactions = gatheringReporter;
        this.errorReporter = settingsStore;
    }

    @Override
    public final com.google.common.util.concurrent.ListenableFuture<WorkInfo> getWorkInfo(UUID uUID) {
        com.google.common.util.concurrent.ListenableFuture<WorkInfo> workInfo = this.workManager.getWorkInfoById(uUID);
        Intrinsics.checkNotNullExpressionValue(workInfo, "getWorkInfoById(...)");
        return workInfo;
    }

    @Override
    public final void enqueueUniqueWork(BackgroundJobType backgroundJobType, androidx.work.ExistingWorkPolicy policy, OneTimeWorkRequest oneTimeWorkRequest) {
        Intrinsics.checkNotNullParameter(backgroundJobType, "name");
        Intrinsics.checkNotNullParameter(policy, "policy");
        Intrinsics.checkNotNullParameter(oneTimeWorkRequest, "request");
        // The unique name is the shared prefix plus the job type's key. The policy decides what
        // happens when unfinished work already holds that name.
        this.workManager.enqueueUniqueWork("com.selratia.base.work." + backgroundJobType.getValue(), policy, Collections.singletonList(buildWorkRequest(oneTimeWorkRequest)));
        this.interactions.buildSystemReport(new WorkManagerEvent(oneTimeWorkRequest.workerClass, 0));
    }

    @Override
    public final void cleanup() throws InterruptedException, ExecutionException {
        helpers.Logger logger = com.google.firebase.perf.FirebasePerformance.logger;
        Trace trace = Trace.create("work_manager_cleanup");
        trace.start();
        try {
            com.google.common.util.concurrent.ListenableFuture result = this.workManager.pruneWork().getResult();
            Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
            try {
                result.get(1L, TimeUnit.MINUTES);
            } catch (TimeoutException e) {
                this.errorReporter.reportError(e);
                result.get();
            }
        } finally {
            // The trace is stopped even if the wait throws.
            trace.stop();
        }
    }

    @Override
    public final UUID enqueue(OneTimeWorkRequest oneTimeWorkRequest) {
        WorkRequest buildWorkRequest = WorkManagerScheduler.buildWorkRequest(oneTimeWorkRequest);
        this.workManager.enqueue(Collections.singletonList(buildWorkRequest));
        this.interactions.buildSystemReport(new WorkManagerEvent(oneTimeWorkRequest.workerClass, 0));
        // This is the id of the built request, which can be passed to getWorkInfo.
        return buildWorkRequest.getId();
    }
}
