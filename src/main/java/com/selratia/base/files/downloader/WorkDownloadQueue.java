/*
 * Starts downloads by enqueuing one unique FILES_DOWNLOAD work request that runs DownloadWorker
 * once a network connection is available.
 */
package com.selratia.base.files.downloader;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import android.os.Build;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;
import app.work.WorkScheduler;

public final class WorkDownloadQueue implements DownloadQueue {

    public final WorkScheduler workScheduler;

    public WorkDownloadQueue(WorkScheduler workScheduler) {
        this.workScheduler = workScheduler;
    }

    @Override
    public final void start() {
        // KEEP leaves any pending work of this unique type in place, so repeated start calls do
        // not stack up downloads.
        androidx.work.ExistingWorkPolicy policy = androidx.work.ExistingWorkPolicy.KEEP;
        BackgroundJobType jobType = BackgroundJobType.FILES_DOWNLOAD;
        LinkedHashSet triggerSet = new LinkedHashSet<>();
        androidx.work.NetworkType networkType = androidx.work.NetworkType.CONNECTED;
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        // triggerSet is never filled, so both branches give an empty set of content triggers.
        Set triggers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CollectionsKt.toSet(triggerSet) : EmptySet.INSTANCE;
        // Apart from requiring a connected network, every boolean requirement is off.
        androidx.work.Constraints constraints = new androidx.work.Constraints(networkType, false, false, false, false, -1L, -1L, triggers);
        OneTimeWorkRequest request = new OneTimeWorkRequest(DownloadWorker.class, null, constraints, null, null, null, 58);
        workScheduler.enqueueUniqueWork(jobType, policy, request);
    }

}
