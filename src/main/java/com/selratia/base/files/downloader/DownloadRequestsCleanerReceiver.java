/*
 * Deletes downloaded documents when a broadcast asks for it. createPendingIntent packs a set of
 * request identifiers into an intent, one long array extra per source type, and wraps it as a
 * broadcast PendingIntent; when that intent arrives, onReceive checks the action and hands
 * removeRequests to the secondary scheduler, which rebuilds the identifiers from every source's
 * extra and passes them to the cleaner. Both sides build the extra key from the same prefix plus
 * the source's value, so they must stay in step. The injected fields are set by the base class
 * before they are read.
 */
package com.selratia.base.files.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import com.selratia.base.util.AsyncReceiverHelper;
import kotlin.jvm.functions.Function0;
import app.reactive.DataSourceProvider;
import kotlin.jvm.internal.Intrinsics;
import app.session.TaskTracker;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloadRequestsCleanerReceiver extends Hilt_DownloadRequestsCleanerReceiver {
    public static final int DEFAULT_FLAGS = 0;

    public static final class CleanerIntents {
        public static final PendingIntent createPendingIntent(Context context, Set<DownloadRequestIdentifier> downloadedRequests, int requestCode) {
            Intent action = new Intent(context, DownloadRequestsCleanerReceiver.class).setAction("com.selratia.base.REMOVE_DOWNLOAD_REQUESTS");
            Intrinsics.checkNotNullExpressionValue(action, "setAction(...)");
            // Group the requests by their source type.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object downloadedRequest : downloadedRequests) {
                DocumentSourceType documentSourceType = ((DownloadRequestIdentifier) downloadedRequest).source;
                Object sourceRequests = linkedHashMap.get(documentSourceType);
                if (sourceRequests == null) {
                    sourceRequests = new ArrayList();
                    linkedHashMap.put(documentSourceType, sourceRequests);
                }
                ((List) sourceRequests).add(downloadedRequest);
            }
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                DocumentSourceType documentSourceType2 = (DocumentSourceType) entry.getKey();
                List<DownloadRequestIdentifier> idEntries = (List) entry.getValue();
                int flags = DownloadRequestsCleanerReceiver.DEFAULT_FLAGS;
                // Example: requests 5 and 7 from DOCUMENT and 9 from EMAIL_ATTACHMENT give two
                // extras, the DOCUMENT key holding [5, 7] and the EMAIL_ATTACHMENT key holding
                // [9].
                String extraKey = "request_local_ids_for_source_" + documentSourceType2.getValue();
                // Sized to the list's size because the argument is a Collection; 10 is only the
                // fallback for other iterables.
                ArrayList<Long> requestLocalIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(idEntries, 10));
                Iterator<DownloadRequestIdentifier> it = idEntries.iterator();
                while (it.hasNext()) {
                    requestLocalIds.add(Long.valueOf(it.next().requestLocalId));
                }
                action.putExtra(extraKey, CollectionsKt.toLongArray(requestLocalIds));
            }
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
            // the same request code, so reusing a code overwrites the earlier id set;
            // FLAG_IMMUTABLE stops the holder of the PendingIntent from altering the intent.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, action, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intrinsics.checkNotNullExpressionValue(broadcast, "let(...)");
            return broadcast;
        }
    }

    public TaskTracker backgroundTaskManager;

    public DownloadedDocumentsCleaner downloadRequestsCleaner;

    public DataSourceProvider schedulers;

    @Override
    public final void onReceive(Context context, final Intent intent) {
        // Must run first: the base class performs injection here, and the fields read below are
        // null until it has.
        super.onReceive(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intents with any other action are ignored.
        if (Intrinsics.areEqual(intent.getAction(), "com.selratia.base.REMOVE_DOWNLOAD_REQUESTS")) {
            DataSourceProvider dataSourceProvider = this.schedulers;
            if (dataSourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("schedulers");
                throw null;
            }
            io.reactivex.Scheduler scheduler = dataSourceProvider.getSecondary();
            TaskTracker taskTracker = this.backgroundTaskManager;
            if (taskTracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backgroundTaskManager");
                throw null;
            }
            // Deletion is handed to AsyncReceiverHelper with the secondary scheduler and the task
            // tracker rather than done inline; the lambda captures the intent so its extras are
            // read when the task runs.
            AsyncReceiverHelper.subscribe(this, scheduler, taskTracker, new Function0() {
                @Override
                public final Object invoke() {
                    return DownloadRequestsCleanerReceiver.removeRequests(DownloadRequestsCleanerReceiver.this, intent);
                }
            });
        }
    }

    // Collects the request ids stored in the intent for every source type and removes them.
    public static final Unit removeRequests(DownloadRequestsCleanerReceiver receiver, Intent intent) {
        ArrayList list = new ArrayList();
        // A source with no extra contributes an empty list, so one intent may carry documents,
        // email attachments, both or neither.
        for (DocumentSourceType sourceType : DocumentSourceType.values()) {
            CollectionsKt.addAll(list, (Iterable) readRequests(intent, sourceType));
        }
        // Converting to a set drops duplicate identifiers before deletion.
        Set set = CollectionsKt.toSet(list);
        DownloadedDocumentsCleaner downloadedDocumentsCleaner = receiver.downloadRequestsCleaner;
        if (downloadedDocumentsCleaner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadRequestsCleaner");
            throw null;
        }
        downloadedDocumentsCleaner.deleteDocuments(set);
        return Unit.INSTANCE;
    }

    public static final List readRequests(Intent intent, DocumentSourceType sourceType) {
        long[] longArrayExtra = intent.getLongArrayExtra("request_local_ids_for_source_" + sourceType.getValue());
        // A missing extra yields the shared empty list rather than null. Each stored id is paired
        // back with the source whose key it came from; for example [5, 7] under the DOCUMENT key
        // yields (5, DOCUMENT) and (7, DOCUMENT).
        if (longArrayExtra != null) {
            ArrayList requestIdentifiers = new ArrayList(longArrayExtra.length);
            for (long requestLocalId : longArrayExtra) {
                requestIdentifiers.add(new DownloadRequestIdentifier(requestLocalId, sourceType));
            }
            return requestIdentifiers;
        }
        return EmptyList.INSTANCE;
    }
}
