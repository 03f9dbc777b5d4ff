package com.selratia.base.files.downloader;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import android.os.Build;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import app.work.BackgroundJobType;
import work.WorkRequestSpec;
import app.work.WorkScheduler;

/**
 * Schedules downloads as unique background work requiring a connected network.
 */
public final class WorkDownloadQueue implements DownloadQueue {

    public final WorkScheduler workScheduler;

    public WorkDownloadQueue(WorkScheduler workScheduler) {
        this.workScheduler = workScheduler;
    }

    @Override
    public final void start() {
        // KEEP leaves an already enqueued download job in place instead of replacing it.
        n2.e_2 policy = n2.e_2.KEEP;
        BackgroundJobType jobType = BackgroundJobType.FILES_DOWNLOAD;
        LinkedHashSet triggerSet = new LinkedHashSet<>();
        n2.j_2 networkType = n2.j_2.CONNECTED;
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        // Content triggers are only supported from API 24, so older versions get the empty set.
        Set triggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(triggerSet) : EmptySet.INSTANCE;
        // The -1 values leave trigger delays unset.
        n2.c_2 constraints = new n2.c_2(networkType, false, false, false, false, -1L, -1L, triggers);
        WorkRequestSpec request = new WorkRequestSpec(DownloadWorker.class, null, constraints, null, null, null, 58);
        workScheduler.enqueueUnique(jobType, policy, request);
    }

}
