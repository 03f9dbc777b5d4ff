/*
 * Removes downloaded-document data through the content resolver, one batch per call.
 * clearCachedDocuments deletes every row under each source type's requests URI. In the same batch
 * it clears the local URI and cached flag on documents that still have a local URI.
 * deleteDocuments deletes only the request rows named by the given identifiers, grouped by source,
 * and every URI is first passed through FuxListener.toSyncUri.
 */
package com.selratia.base.files.downloader;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;


import com.selratia.base.provider.ProviderContract;

import contentops.BatchOperations2;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import contentops.OperationApplier;
import query.SelectionBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import uris.FuxListener;

public final class DownloadedDocumentsCleaner {
    public final ContentResolver contentResolver;

    public final void clearCachedDocuments() throws OperationApplicationException, RemoteException {
        BatchOperations2 batchOperations2 = new BatchOperations2();
        DocumentSourceType[] values = DocumentSourceType.values();
        // Builds one delete per enum constant, so a new source type gets its requests table wiped
        // here without further changes.
        ArrayList<ContentOperation> deleteOperations = new ArrayList<>(values.length);
        for (DocumentSourceType documentSourceType : values) {
            Uri requestsUri = DownloadUrisKt.getUploadUri(documentSourceType);
            deleteOperations.add(new DeleteBuilder(FuxListener.toSyncUri(requestsUri)));
        }
        // The document update below is appended to this same applier, so the deletes and the
        // update are applied together in one apply call.
        OperationApplier applier = batchOperations2.addAll(deleteOperations);
        Uri CONTENT_URI = ProviderContract.Documents.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(CONTENT_URI, "CONTENT_URI");
        Uri documentsUri = FuxListener.toSyncUri(CONTENT_URI);
        ContentUpdate update = new ContentUpdate(documentsUri);
        ContentValues contentValues = update.values;
        // Documents are updated, not deleted: only local_uri is set to null and cached is set to
        // 0.
        contentValues.putNull("local_uri");
        ContentValuesHelper.put(contentValues, 0, "cached");
        Integer[] numArr = {0};
        SelectionBuilder selectionBuilder = update.selection;
        // The two where clauses restrict the update to rows with an id above 0 that still have a
        // local_uri.
        selectionBuilder.where("id>?", numArr);
        selectionBuilder.where("local_uri IS NOT NULL");
        applier.batch.add(new ContentOperation[]{update}).apply(this.contentResolver);
    }

    public final void deleteDocuments(Set<DownloadRequestIdentifier> requestIdentifiers) {
        try {
            // Groups the identifiers by source type. The LinkedHashMap keeps the order in which
            // each source was first seen, so the deletes follow that order.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (DownloadRequestIdentifier downloadRequestIdentifier : requestIdentifiers) {
                DocumentSourceType documentSourceType = downloadRequestIdentifier.source;
                Object sourceIdentifiers = linkedHashMap.get(documentSourceType);
                if (sourceIdentifiers == null) {
                    sourceIdentifiers = new ArrayList();
                    linkedHashMap.put(documentSourceType, sourceIdentifiers);
                }
                ((List) sourceIdentifiers).add(downloadRequestIdentifier);
            }
            ArrayList deleteOperations = new ArrayList(linkedHashMap.size());
            Iterator entryIterator = linkedHashMap.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                DocumentSourceType documentSourceType2 = (DocumentSourceType) entry.getKey();
                List typeIdentifiers = (List) entry.getValue();
                Uri requestsUri = DownloadUrisKt.getUploadUri(documentSourceType2);
                DeleteBuilder deleteBuilder = new DeleteBuilder(FuxListener.toSyncUri(requestsUri));
                Iterable<DownloadRequestIdentifier> iterable = typeIdentifiers;
                // collectionSizeOrDefault presizes the id list to the size of the group.
                ArrayList requestLocalIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (DownloadRequestIdentifier downloadRequestIdentifier2 : iterable) {
                    requestLocalIds.add(Long.valueOf(downloadRequestIdentifier2.requestLocalId));
                }
                // Each group becomes one delete over its requestLocalIds. For example, ids 4 and 9
                // from DOCUMENT plus id 2 from EMAIL_ATTACHMENT give two deletes, one per requests
                // URI.
                deleteBuilder.whereIn("_id", requestLocalIds);
                deleteOperations.add(deleteBuilder);
            }
            // An empty input set builds no operations, and the batch is then skipped entirely.
            List nonEmptyOperations = !deleteOperations.isEmpty() ? deleteOperations : null;
            if (nonEmptyOperations != null) {
                new BatchOperations2().addAll(nonEmptyOperations).apply(this.contentResolver);
            }
        } catch (Throwable throwable) {
            // Any failure, including checked exceptions from applying the batch, is rethrown
            // unchanged rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from applying the batch without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public DownloadedDocumentsCleaner(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
