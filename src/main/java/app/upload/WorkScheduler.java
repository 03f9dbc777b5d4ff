/*
 * Schedules the files-upload job on the app's work scheduler as a one-time UploadWorker request
 * that runs only with a connected network. keep and replace differ only in the policy applied to
 * work already queued under the same job type.
 */
package app.upload;

import android.os.Build;
import kotlin.jvm.internal.Intrinsics;
import app.work.BackgroundJobType;
import app.work.OneTimeWorkRequest;
import com.selratia.base.files.uploader.UploadWorker;
import java.util.LinkedHashSet;
import java.util.Set;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

public final class WorkScheduler implements UploadScheduler {
    public final app.work.WorkScheduler workManager;

    public WorkScheduler(app.work.WorkScheduler workScheduler) {
        this.workManager = workScheduler;
    }

    /**
     * ExistingWorkPolicy decides what happens to work already enqueued under FILES_UPLOAD: KEEP
     * leaves that work in place, while REPLACE swaps in this new request.
     */
    public final void enqueue(ExistingWorkPolicy existingWorkPolicy) {
        BackgroundJobType backgroundJobType = BackgroundJobType.FILES_UPLOAD;
        Set set = new LinkedHashSet();
        NetworkType networkType = NetworkType.CONNECTED;
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        // The set is never filled, so both branches of the SDK check give an empty set.
        this.workManager.enqueueUniqueWork(backgroundJobType, existingWorkPolicy, new OneTimeWorkRequest(UploadWorker.class, null, new Constraints(networkType, false, false, false, false, -1L, -1L, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? CollectionsKt.toSet(set) : EmptySet.INSTANCE), null, null, null, 58));
    }

    @Override // app.upload.UploadScheduler
    public final void keep() {
        enqueue(ExistingWorkPolicy.KEEP);
    }

    @Override // app.upload.UploadScheduler
    public final void replace() {
        enqueue(ExistingWorkPolicy.REPLACE);
    }
}
