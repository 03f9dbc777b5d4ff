/*
 * Queues attachments for download. It writes one batch to the attachment downloads table: a delete
 * that clears the given ids' rows in any status other than SCHEDULED, followed by one insert per
 * id with status SCHEDULED. After the batch is applied, it starts the download queue and reports
 * the requested ids to the download observer as DOCUMENT sources. Any failure, checked or not, is
 * rethrown unchanged to the caller.
 */
package com.selratia.base.files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import analytics.Analytics;
import com.selratia.base.files.downloader.DocumentSourceType;
import com.selratia.base.files.downloader.DownloadObserver;
import com.selratia.base.files.downloader.DownloadQueue;
import com.selratia.base.provider.ProviderContract;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import contentops.BatchOperations2;
import contentops.ContentOperation;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import contentops.ContentInsertBuilder;
import contentops.ContentBuilderFactory;
import com.selratia.base.util.UriQueryUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class AttachmentDownloadScheduler {
    public final Context context;
    public final ContentResolver contentResolver;
    public final Analytics analytics;
    public final AttachmentStore attachmentStore;
    public final FileOpener fileOpener;
    public final DownloadQueue downloadQueue;
    public final DownloadObserver downloadObserver;

    public AttachmentDownloadScheduler(Context context, ContentResolver contentResolver, Analytics analytics, AttachmentStore attachmentStore, FileOpener fileOpener, DownloadQueue downloadQueue, DownloadObserver downloadObserver) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.context = context;
        this.contentResolver = contentResolver;
        this.analytics = analytics;
        this.attachmentStore = attachmentStore;
        this.fileOpener = fileOpener;
        this.downloadQueue = downloadQueue;
        this.downloadObserver = downloadObserver;
    }

    /**
     * The ids go into the inserts in iteration order, so a duplicate id gets two insert
     * operations. The set passed to the observer holds each id only once.
     */
    public final void scheduleDownloads(Collection<Long> attachmentIds) {
        try {
            Iterable<Long> ids = (Iterable) attachmentIds;
            // collectionSizeOrDefault presizes the list to the collection's size, or 10 if the
            // size can't be read.
            ArrayList<ContentOperation> inserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ids, 10));
            for (Number number : ids) {
                long longValue = number.longValue();
                Uri contentUri = ProviderContract.AttachmentDownloads.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
                // Every uri in this batch goes through UriQueryUtils.withDontSync, both for the
                // inserts and for the delete.
                ContentInsertBuilder insert = ContentBuilderFactory.insert(UriQueryUtils.withDontSync(contentUri));
                Long attachmentId = longValue;
                ContentValues values = insert.values;
                ContentValuesHelper.put(values, attachmentId, "attachment_local_id");
                ContentValuesHelper.put(values, ProviderContract.DownloadStatus.SCHEDULED.value, "status");
                inserts.add(insert);
            }
            BatchOperations2 batch = new BatchOperations2();
            Uri contentUri = ProviderContract.AttachmentDownloads.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
            Uri uri = UriQueryUtils.withDontSync(contentUri);
            // The delete matches rows whose attachment_local_id is in the given ids and whose
            // status is not SCHEDULED. Rows already scheduled for those ids are left in place.
            DeleteBuilder delete = new DeleteBuilder(uri);
            String[] selectionArgs = {ProviderContract.DownloadStatus.SCHEDULED.value};
            delete.selection.where("status<>?", selectionArgs);
            delete.whereIn("attachment_local_id", attachmentIds);
            // The delete is added before the inserts, so older rows for each id are cleared before
            // the new SCHEDULED rows go in.
            batch.add(delete).batch.addAll(inserts).applyBatch(this.contentResolver);
            // The queue is started only after applyBatch returns, so the scheduled rows are
            // already written when the download work begins.
            downloadQueue.start();
            DocumentSourceType sourceType = DocumentSourceType.DOCUMENT;
            Set set = CollectionsKt.toSet(ids);
            downloadObserver.onRequest(sourceType, set);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
