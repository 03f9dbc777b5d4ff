/*
 * Schedules and cancels the sync job through Android's JobScheduler. Every job is built with id 1
 * for SyncJobService, no minimum delay and no persistence across reboots. A new schedule call
 * therefore replaces any pending job with that id, and cancel removes it. Only the job's required
 * network type varies.
 */
package sync.jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.selratia.base.sync.SyncJobService;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AndroidSyncJobScheduler implements SyncJobScheduler {

    public final Context context;

    public final Lazy jobScheduler;

    public AndroidSyncJobScheduler(Context context) {
        this.context = context;
        final class JobSchedulerProvider extends Lambda implements Function0 {
            JobSchedulerProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context context = AndroidSyncJobScheduler.this.context;
                // Throws here, on first use, if the constructor was given a null context.
                Intrinsics.checkNotNullParameter(context, "<this>");
                return (JobScheduler) context.getSystemService("jobscheduler");
            }
        }
        // Kotlin's default lazy is synchronized, so the system service is looked up once, on the
        // first schedule or cancel, by whichever thread gets there first.
        jobScheduler = LazyKt.lazy(new JobSchedulerProvider());
    }

    @Override
    public final void schedule(SyncJob job) {
        Intrinsics.checkNotNullParameter(job, "job");
        JobScheduler scheduler = (JobScheduler) jobScheduler.getValue();
        // Kept for NetworkType.ANY; only NONE replaces it.
        int networkType = JobInfo.NETWORK_TYPE_ANY;
        JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(
            /* jobId = */ 1,
            /* service = */ new ComponentName(context, SyncJobService.class)
        );

        switch (job.requiredNetworkType) {
            case NONE:
                networkType = JobInfo.NETWORK_TYPE_NONE;
                break;
            case ANY:
                break;
            default:
                // Any other NetworkType value makes scheduling throw instead of silently picking a
                // network rule.
                throw new NoWhenBranchMatchedException();
        }
        JobInfo info = jobInfoBuilder.setRequiredNetworkType(networkType)
                .setMinimumLatency(0L)
                .setPersisted(false)
                .build();
        Intrinsics.checkNotNullExpressionValue(info, "build(...)");

        scheduler.schedule(info);
    }

    @Override
    public final void cancel() {
        ((JobScheduler) jobScheduler.getValue()).cancel(1);
    }
}
