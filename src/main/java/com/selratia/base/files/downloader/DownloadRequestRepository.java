/*
 * Reads and writes download request rows through a ContentResolver for the downloader. Reads query
 * the pending-download uri of a source, picked by DownloadUrisKt.getContentUri, and map rows with
 * the shared MicroOrm adapter into DownloadRequest values. Writes update the request table from
 * getUploadUri, tagged with withDontSync, and sometimes the upload row addressed by an id.
 * Completion and failure each pair an upload update with a request update in one batch.
 * RemoteException from plain queries and updates becomes a RuntimeException, while the batch paths
 * rethrow whatever they catch unchanged.
 */
package com.selratia.base.files.downloader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;

import app.clock.DefaultClock;
import contentops.BatchOperations2;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.OperationApplier;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.ResolverQuery;
import query.SelectionBuilder;
import cursors.SafeCursor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;
import text.StringBuilderHelper;
import com.selratia.base.util.UriQueryUtils;
import app.agenda.Builders;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.joda.time.Instant;

/**
 * The resolver is the only field, so each call builds its own selection and projection and nothing
 * is held between calls.
 */
public final class DownloadRequestRepository implements DownloadStateSink {

    /**
     * One row of a pending-download table, mapped by column name through the Column annotations.
     */
    public static final class DownloadRequestData {

        @Column("_id")
        private final long localId;

        @Column("upload_local_id")
        private final long uploadLocalId;

        @Column("uuid")
        private final String uploadUuid;

        @Column("file_size")
        private final long fileSize;

        @Column("file_name")
        private final String fileName;

        /**
         * Nullable: the constructor checks only uploadUuid and fileName, and a null value here
         * becomes a null cachedFile in getAllRequests.
         */
        @Column("local_uri")
        private final Uri localUri;

        @Column("failed_attempt_count")
        private final int failedAttemptCount;

        public DownloadRequestData(long localId, long uploadLocalId, String uploadUuid, long fileSize,
                                   String fileName, Uri localUri, int failedAttemptCount) {
            Intrinsics.checkNotNullParameter(uploadUuid, "uploadUuid");
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            this.localId = localId;
            this.uploadLocalId = uploadLocalId;
            this.uploadUuid = uploadUuid;
            this.fileSize = fileSize;
            this.fileName = fileName;
            this.localUri = localUri;
            this.failedAttemptCount = failedAttemptCount;
        }

        public final long getLocalId() {
            return this.localId;
        }

        public final long getUploadLocalId() {
            return this.uploadLocalId;
        }

        public final String getUploadUuid() {
            return this.uploadUuid;
        }

        public final long getFileSize() {
            return this.fileSize;
        }

        public final String getFileName() {
            return this.fileName;
        }

        public final Uri getLocalUri() {
            return this.localUri;
        }

        public final int getFailedAttemptCount() {
            return this.failedAttemptCount;
        }

        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof DownloadRequestData)) return false;

            DownloadRequestData downloadRequestData = (DownloadRequestData) obj;
            if (this.localId != downloadRequestData.localId) return false;
            if (this.uploadLocalId != downloadRequestData.uploadLocalId) return false;
            if (!Intrinsics.areEqual(this.uploadUuid, downloadRequestData.uploadUuid)) return false;
            if (this.fileSize != downloadRequestData.fileSize) return false;
            if (!Intrinsics.areEqual(this.fileName, downloadRequestData.fileName)) return false;
            if (!Intrinsics.areEqual(this.localUri, downloadRequestData.localUri)) return false;
            return this.failedAttemptCount == downloadRequestData.failedAttemptCount;
        }

        public final int hashCode() {
            // Starts from localId and folds the remaining fields in declaration order with factor
            // 31; a null localUri adds 0.
            int hashCode = Long.hashCode(this.localId) * 31;

            int uuidHash = Builders.hashObject(this.uploadUuid,
                    Builders.hashObject(this.uploadLocalId, hashCode, 31),
                    31);

            int sizeHash = Builders.hashObject(this.fileSize, uuidHash, 31);
            int nameHash = Builders.hashObject(this.fileName, sizeHash, 31);

            Uri uri = this.localUri;
            if (uri == null) {
                hashCode = 0;
            } else {
                hashCode = uri.hashCode();
            }

            return Integer.hashCode(this.failedAttemptCount) + ((nameHash + hashCode) * 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("DownloadRequestData(localId=");
            sb2.append(this.localId);
            sb2.append(", uploadLocalId=");
            sb2.append(this.uploadLocalId);
            sb2.append(", uploadUuid=");
            sb2.append(this.uploadUuid);
            sb2.append(", fileSize=");
            sb2.append(this.fileSize);
            sb2.append(", fileName=");
            sb2.append(this.fileName);
            sb2.append(", fileLocalUri=");
            sb2.append(this.localUri);
            sb2.append(", failedAttemptCount=");
            return StringBuilderHelper.appendAndClose(sb2, this.failedAttemptCount, ')');
        }
    }

    public final ContentResolver resolver;

    public DownloadRequestRepository(ContentResolver contentResolver, DefaultClock defaultClock) {
        this.resolver = contentResolver;
    }

    /**
     * Marks the upload row addressed by remoteId as cached and sets the request row to COMPLETED,
     * with finished_at set to the current time in epoch milliseconds. Both updates go into one
     * BatchOperations2 and run with a single execute, upload first; any throwable, checked or not,
     * leaves through sneakyThrow unchanged.
     */
    @Override
    public final void markCompleted(DownloadRequestIdentifier downloadRequestIdentifier, long remoteId) {
        try {
            Uri uploadUri = ProviderContract.Uploads.buildUri(remoteId);
            ContentUpdate contentUpdate = new ContentUpdate(uploadUri);
            Integer cached = 1;
            ContentValuesHelper.put(contentUpdate.values, cached, "cached");
            Uri uri = DownloadUrisKt.getUploadUri(downloadRequestIdentifier.source);
            // withDontSync is applied to the request uri only; the upload update uses the plain
            // uri from buildUri.
            Uri adjustedUri = UriQueryUtils.withDontSync(uri);
            ContentUpdate contentUpdate2 = new ContentUpdate(adjustedUri);
            ContentValues contentValues = contentUpdate2.values;
            ContentValuesHelper.put(contentValues, new Instant().getMillis(), "finished_at");
            ContentValues contentValues2 = contentUpdate2.values;
            ContentValuesHelper.put(contentValues2, ProviderContract.DownloadStatus.COMPLETED.value, "status");
            SelectionBuilder selectionBuilder = contentUpdate2.selection;
            // Restricts the request update to the one row whose _id is the identifier's
            // requestLocalId.
            selectionBuilder.where("_id=?", new Long[]{Long.valueOf(downloadRequestIdentifier.requestLocalId)});
            BatchOperations2 batchOperations2 = new BatchOperations2();
            OperationApplier operationApplier = batchOperations2.add(
                    contentUpdate, contentUpdate2);
            ContentResolver contentResolver = this.resolver;
            operationApplier.execute(contentResolver);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Records a final failure: clears local_uri on the upload row addressed by remoteId and sets
     * the request row to FAILED, storing the given failedAttemptCount and a finished_at of now.
     * The failure handler calls it once attempts reach 10 or the error is a 404.
     */
    @Override
    public final void markProgress(DownloadRequestIdentifier downloadRequestIdentifier,
                                   long remoteId,
                                   int failedAttemptCount) {
        try {
            Uri uploadUri = ProviderContract.Uploads.buildUri(remoteId);
            ContentUpdate contentUpdate = new ContentUpdate(uploadUri);
            ContentValues contentValues = contentUpdate.values;
            // putNull writes a SQL NULL, so the upload no longer points at a local file.
            contentValues.putNull("local_uri");
            BatchOperations2 batchOperations2 = new BatchOperations2();
            OperationApplier operationApplier = batchOperations2.add(
                    contentUpdate);

            Uri uri = DownloadUrisKt.getUploadUri(downloadRequestIdentifier.source);
            Uri adjustedUri = UriQueryUtils.withDontSync(uri);
            ContentUpdate contentUpdate2 = new ContentUpdate(adjustedUri);
            ContentValues contentValues2 = contentUpdate2.values;
            ContentValuesHelper.put(contentValues2, failedAttemptCount, "failed_attempt_count");
            ContentValuesHelper.put(contentValues2, ProviderContract.DownloadStatus.FAILED.value, "status");
            ContentValuesHelper.put(contentValues2, new Instant().getMillis(), "finished_at");
            SelectionBuilder selectionBuilder = contentUpdate2.selection;
            selectionBuilder.where("_id=?", new Long[]{Long.valueOf(downloadRequestIdentifier.requestLocalId)});
            ContentOperation[] contentOperationArr = new ContentOperation[]{contentUpdate2};
            // Appends the request update to the batch that already holds the upload update and
            // executes both together, upload first.
            operationApplier.batch.add(contentOperationArr).execute(this.resolver);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true when the pending-download row for this identifier exists with cached_already
     * equal to 0 and a non-null uuid; a missing row, or one with any other cached_already value,
     * gives false. Only _id is projected because just the row count matters.
     */
    @Override
    public final boolean isCached(DownloadRequestIdentifier downloadRequestIdentifier) {
        Uri contentUri = DownloadUrisKt.getContentUri(downloadRequestIdentifier.source);
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] strArr = {"_id"};

        Collections.addAll(projectionBuilder.columns, strArr);
        Long valueOf = Long.valueOf(downloadRequestIdentifier.requestLocalId);
        selectionBuilder.where("_id=?", new Long[]{valueOf});

        Integer notCached = Integer.valueOf(0);
        selectionBuilder.where("cached_already=?", new Integer[]{notCached});
        selectionBuilder.where("uuid IS NOT NULL");

        SafeCursor safeCursor;
        try {
            // lets the checked RemoteException be caught below
            if (false) {
                throw (RemoteException) null;
            }
            QueryExecutor queryExecutor = new QueryExecutor(1, this.resolver);

            Cursor queryWith = queryExecutor.query(contentUri,
                    projectionBuilder.build(),
                    selectionBuilder.getSelection(),
                    selectionBuilder.getSelectionArgs(),
                    null);
            safeCursor = new SafeCursor(queryWith);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // Closing in finally releases the cursor even if rowCount throws.
        try {
            return safeCursor.rowCount() > 0;
        } finally {
            safeCursor.close();
        }
    }

    /**
     * Collects scheduled downloads from every DocumentSourceType in enum order, querying each
     * source separately sorted by _id descending, so the newest requests of one source come before
     * any of the next. Rows need cached_already 0, a non-null uuid and status SCHEDULED; with none
     * the list is empty. For example document rows 3 and 7 plus attachment row 2 yield 7, 3, 2
     * when DOCUMENT is declared first.
     */
    @Override
    public final ArrayList getAllRequests() {
        DocumentSourceType[] sources = DocumentSourceType.values();
        ArrayList arrayList = new ArrayList();
        for (DocumentSourceType source : sources) {

            Uri contentUri = DownloadUrisKt.getContentUri(source);
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm mapper = ModelRegistry.adapters;
            // The projection comes from the Column annotations of DownloadRequestData, so a field
            // added there is also fetched here.
            String[] projection = mapper.getProjection(DownloadRequestData.class);
            String[] strArr = Arrays.copyOf(projection, projection.length);

            Collections.addAll(projectionBuilder.columns, strArr);

            Integer valueOf = Integer.valueOf(0);
            selectionBuilder.where("cached_already=?", new Integer[]{valueOf});
            selectionBuilder.where("uuid IS NOT NULL");
            String[] strArr2 = {ProviderContract.DownloadStatus.SCHEDULED.value};

            selectionBuilder.where("status=?", strArr2);

            CursorWrapper cursor;
            try {
                // lets the checked RemoteException be caught below
                if (false) {
                    throw (RemoteException) null;
                }
                QueryExecutor queryExecutor = new QueryExecutor(1, this.resolver);

                Cursor queryWith = queryExecutor.query(contentUri, projectionBuilder.build(),
                        selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "_id DESC");
                cursor = new SafeCursor(queryWith);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }

            Iterable rows;
            try {
                ArrayList mapped = new ArrayList<>();
                // moveToPosition returns false past the last row, which ends the loop; every row
                // is mapped while the cursor is still open, before finally closes it.
                for (int position = 0; cursor.moveToPosition(position); position++) {
                    mapped.add(mapper.fromCursor(cursor, DownloadRequestData.class));
                }
                rows = com.google.common.collect.FluentIterable.from(mapped);
            } finally {
                cursor.close();
            }
            Intrinsics.checkNotNullExpressionValue(rows, "toFluentIterable(...)");

            // Presizes to the row count when rows is a Collection, otherwise to 10.
            ArrayList requests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
            for (DownloadRequestData downloadRequestData : (Iterable<DownloadRequestData>) rows) {
                Uri uri;
                DocumentSourceType documentSourceType = source;
                long localId = downloadRequestData.getLocalId();

                DownloadRequestIdentifier identifier = new DownloadRequestIdentifier(localId, documentSourceType);

                long uploadLocalId = downloadRequestData.getUploadLocalId();
                String uploadUuid = downloadRequestData.getUploadUuid();
                long fileSize = downloadRequestData.getFileSize();
                String fileName = downloadRequestData.getFileName();
                uri = downloadRequestData.getLocalUri();
                // registerFile stores Uri.fromFile(file).toString(), so getPath recovers the
                // absolute path of that file; a null uri gives a null cachedFile.
                File file = uri != null ? new File(uri.getPath()) : null;

                requests.add(new DownloadRequest(identifier, uploadLocalId, uploadUuid, fileSize, fileName,
                        file, downloadRequestData.getFailedAttemptCount()));
            }
            CollectionsKt.addAll(arrayList, requests);
        }
        return arrayList;
    }

    /**
     * Writes only failed_attempt_count on the request row matching requestLocalId. Status is left
     * untouched, so a SCHEDULED row still matches getAllRequests and is picked up again; the
     * failure handler uses this for errors it will retry.
     */
    @Override
    public final void updateStatus(DownloadRequestIdentifier downloadRequestIdentifier,
                                   int attemptCounter) {
        Uri uri = DownloadUrisKt.getUploadUri(downloadRequestIdentifier.source);
        Uri adjustedUri = UriQueryUtils.withDontSync(uri);
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, attemptCounter, "failed_attempt_count");
        selectionBuilder.where("_id=?", new Long[]{Long.valueOf(downloadRequestIdentifier.requestLocalId)});

        try {
            // lets the checked RemoteException be caught below
            if (false) {
                throw (RemoteException) null;
            }
            this.resolver.update(adjustedUri, values, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    /**
     * Points the upload row addressed by remoteId at the given file by storing its file: uri
     * string in local_uri. No where clause is added, so the row is chosen by the uri alone, and
     * the write is tagged with withDontSync like the request-table updates.
     */
    @Override
    public final void registerFile(File file, long remoteId) {
        Intrinsics.checkNotNullParameter(file, "file");
        Uri uri = ProviderContract.Uploads.buildUri(remoteId);
        Intrinsics.checkNotNullExpressionValue(uri, "buildUri(...)");
        Uri adjustedUri = UriQueryUtils.withDontSync(uri);
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, Uri.fromFile(file).toString(), "local_uri");
        try {
            new ResolverQuery(1, this.resolver).update(adjustedUri, values, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is not checked at runtime, so the original throwable
        // propagates as it is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
