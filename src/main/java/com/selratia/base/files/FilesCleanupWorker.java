/*
 * Background job that removes stored files no longer referenced by any upload. It queries the
 * uploads table for every non-null local_uri and turns each one into a name through
 * UriLastSegment.LAST_PATH_SEGMENT. It then has FilesCleaner delete from both its file store and
 * its attachment repository every file whose name is not in that set.
 */
package com.selratia.base.files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.session.TaskTracker;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.work.BaseWorker;
import com.google.common.collect.ImmutableSet;
import cursors.ColumnReader;
import cursors.SafeCursor;
import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import java.util.Collections;

public final class FilesCleanupWorker extends BaseWorker {
    public final FilesCleaner filesCleaner;

    public FilesCleanupWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, FilesCleaner filesCleaner) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(filesCleaner, "filesCleaner");
        this.filesCleaner = filesCleaner;
    }

    @Override // com.selratia.base.work.BaseWorker
    public final ListenableWorker.Result performWork() {
        // The resolver, the file store and the attachment repository all come from the injected
        // FilesCleaner.
        FilesCleaner filesCleaner = this.filesCleaner;
        Uri contentUri = ProviderContract.Uploads.CONTENT_URI;
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        String[] columns = {"local_uri"};
        Collections.addAll(projection.columns, columns);
        // Rows with a null local_uri are left out, so uploads that have no local file contribute
        // no name to the keep-set.
        selection.where("local_uri IS NOT NULL");
        ContentResolver contentResolver = filesCleaner.resolver;
        SafeCursor safeCursor;
        try {
            // Lets the checked RemoteException be caught below.
            if (false) {
                throw (RemoteException) null;
            }
            // The query has no sort order; only membership matters, because the names go into a
            // set.
            Cursor cursor = new ResolverQuery(1, contentResolver).query(contentUri, projection.toArray(), selection.getSelection(), selection.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Each local_uri string is parsed and passed through UriQueryUtils.dropLastPathSegment,
        // and that result's last segment becomes the name to keep. Duplicates collapse in the
        // ImmutableSet.
        ImmutableSet fileNames = safeCursor.readColumn(new ColumnReader("local_uri", 0)).transform(new LambdaAdapter(22, UriLastSegment.LAST_PATH_SEGMENT)).toSet();
        Intrinsics.checkNotNullExpressionValue(fileNames, "toSet(...)");
        // Both stores are checked against the same keep-set, one after the other.
        FilesCleaner.deleteUnlistedFiles(filesCleaner.fileStore, fileNames);
        FilesCleaner.deleteUnlistedFiles(filesCleaner.attachmentRepository, fileNames);
        // The job reports success whenever no exception escapes; it has no retry or failure
        // result.
        return new ListenableWorker.Result.Success();
    }
}
