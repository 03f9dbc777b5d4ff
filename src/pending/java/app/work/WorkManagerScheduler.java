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

import n2.m_2;
import n2.n_2;
import n2.o_2;
import n2.p_2;

public final class WorkManagerScheduler implements WorkScheduler {
    /**
     * Converts a request into a platform work request.
     */
    public static n2.k_2 buildWorkRequest(OneTimeWorkRequest oneTimeWorkRequest) {
        p_2.a_2 builder = new n2.k_2.a_2(oneTimeWorkRequest.workerClass);
        builder.c.e = oneTimeWorkRequest.inputData;
        builder.c.j = oneTimeWorkRequest.constraints;
        BackoffCriteria backoffCriteria = oneTimeWorkRequest.backoffCriteria;
        if (backoffCriteria != null) {
            // Marks that backoff was set explicitly.
            builder.a = true;
            x2.o_2 workSpec = builder.c;
            workSpec.l = backoffCriteria.policy;
            long toMillis = backoffCriteria.timeUnit.toMillis(backoffCriteria.delay);
            if (toMillis > 18000000L) {
                n2.i_2.c().getClass();
            }
            if (toMillis < 10000L) {
                n2.i_2.c().getClass();
            }
            // keep the backoff delay within the range WorkManager accepts
            if (toMillis < 10000L) {
                toMillis = 10000L;
            } else if (toMillis > 18000000L) {
                toMillis = 18000000L;
            }
            workSpec.m = toMillis;
        }
        WorkPriority priority = oneTimeWorkRequest.priority;
        // Normal priority leaves the spec untouched; only Expedited sets the expedited flag and
        // its quota policy.
        if (!Intrinsics.areEqual(priority, WorkPriority.Normal.INSTANCE)) {
            if (priority instanceof WorkPriority.Expedited) {
                m_2 outOfQuotaPolicy = ((WorkPriority.Expedited) priority).outOfQuotaPolicy;
                x2.o_2 workSpec = builder.c;
                workSpec.q = true;
                workSpec.r = outOfQuotaPolicy;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        long initialDelay = oneTimeWorkRequest.initialDelay.b();
        builder.c.g = TimeUnit.MILLISECONDS.toMillis(initialDelay);
        // Rejects delays that would overflow when added to the current time.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.c.g) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        // Every request carries the common tag, which unique work names also use as a prefix.
        builder.d.add("com.selratia.base.work");
        return (n2.k_2) builder.a();
    }

    public final o_2 workManager;
    public final GatheringReporter interactions;
    public final SettingsStore errorReporter;

    public WorkManagerScheduler(o_2 o_2, GatheringReporter gatheringReporter, SettingsStore settingsStore) {
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.workManager = o_2;
        this.interactions = gatheringReporter;
        this.errorReporter = settingsStore;
    }

    @Override
    public final com.google.common.util.concurrent.ListenableFuture<n_2> getWorkInfo(UUID uUID) {
        z2.c_2 workInfo = this.workManager.d(uUID);
        Intrinsics.checkNotNullExpressionValue(workInfo, "getWorkInfoById(...)");
        return workInfo;
    }

    @Override
    public final void enqueueUniqueWork(BackgroundJobType backgroundJobType, n2.e_2 policy, OneTimeWorkRequest oneTimeWorkRequest) {
        Intrinsics.checkNotNullParameter(backgroundJobType, "name");
        Intrinsics.checkNotNullParameter(policy, "policy");
        Intrinsics.checkNotNullParameter(oneTimeWorkRequest, "request");
        this.workManager.c("com.selratia.base.work." + backgroundJobType.getValue(), policy, Collections.singletonList(buildWorkRequest(oneTimeWorkRequest)));
        this.interactions.track(new WorkManagerEvent(oneTimeWorkRequest.workerClass, 0));
    }

    @Override
    public final void cleanup() throws InterruptedException, ExecutionException {
        lr.a_2 logger = hr.c_2.g;
        Trace trace = Trace.create("work_manager_cleanup");
        trace.start();
        // Waits up to one minute for the cleanup; on timeout the delay is reported and then the
        // wait continues with no limit, so this call can block.
        z2.a_2 result = this.workManager.a().d;
        Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
        try {
            result.get(1L, TimeUnit.MINUTES);
        } catch (TimeoutException e) {
            this.errorReporter.report(e);
            result.get();
        }
        // The trace is not stopped if the wait throws.
        trace.stop();
    }

    @Override
    public final UUID enqueue(OneTimeWorkRequest oneTimeWorkRequest) {
        p_2 buildWorkRequest = WorkManagerScheduler.buildWorkRequest(oneTimeWorkRequest);
        this.workManager.b(Collections.singletonList(buildWorkRequest));
        this.interactions.track(new WorkManagerEvent(oneTimeWorkRequest.workerClass, 0));
        // Returns the id of the built request so callers can query its state.
        return buildWorkRequest.a;
    }
}
