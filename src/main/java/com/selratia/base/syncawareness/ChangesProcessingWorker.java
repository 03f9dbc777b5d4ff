/*
 * Runs as a background worker that keeps asking the app's content provider to process pending
 * changes, one call per round, until the returned bundle reports is_done. Any failure is reported
 * to the analytics error channel, and the work still ends as successful.
 */
package com.selratia.base.syncawareness;

import android.content.ContentResolver;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.work.BaseWorker;
import app.analytics.events.ErrorReport;
import app.session.TaskTracker;
import app.sync4.ChangesProcessingHandler;

public final class ChangesProcessingWorker extends BaseWorker {
    public final GatheringReporter interactions;

    public final ContentResolver contentResolver;

    public ChangesProcessingWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, ContentResolver contentResolver) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        this.interactions = interactions;
        this.contentResolver = contentResolver;
    }

    @Override // com.selratia.base.work.BaseWorker
    public final ListenableWorker.Result performWork() {
        boolean isDone;
        do {
            try {
                Bundle extras = Bundle.EMPTY;
                ContentResolver resolver = this.contentResolver;
                Intrinsics.checkNotNullParameter(resolver, "contentResolver");
                // Each call runs one processing round; the loop repeats while the returned is_done
                // flag is false.
                BaseBundle result = resolver.call(ProviderContract.BASE_URI, "action_process_changes", null, Bundle.EMPTY);
                if (result == null) {
                    // A null result is turned into an exception so it is reported through the same
                    // path as any other failure.
                    throw new IllegalStateException("ContentProvider does not implement call");
                }
                isDone = result.getBoolean("is_done");
            } catch (Exception e) {
                this.interactions.buildIssueReport(new ErrorReport(ErrorReport.Type.CHANGES_PROCESSING_SERVICE_ERROR, null, e));
                // A failure returns Success rather than Retry or Failure, so WorkManager does not
                // run this work again because of the error.
                return new ListenableWorker.Result.Success();
            }
        } while (!isDone);
        return new ListenableWorker.Result.Success();
    }
}
