/*
 * Runs one of four pieces of downloader work as a single-argument function, and the two stored
 * objects mean different things for each kind. Kinds 0 and 2 query the pending-download uri
 * through a DownloadRepositoryImpl's resolver. Kind 1 asks the fetcher's repository. The default
 * kind takes the throwable from a failed download and either records a retry or marks the request
 * failed and finishes. Kinds 0 to 2 expect Unit as the argument, and the default kind returns
 * Unit.
 */
package com.selratia.base.files.downloader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ApiResponseException;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.OptionalKt;
import com.google.common.collect.Iterators;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import cursors.SafeCursor;
import mapping.CursorMapper;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

// The kind selects the work: 0 loads the download info, 1 checks the cache,
// 2 counts cached uploads, anything else handles a failed download.
public final class DownloadTaskFunction extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke and so fixes what left, right and the argument must be; a
     * mismatched pairing fails with a ClassCastException at the cast.
     */
    public final int kind;
    /**
     * Kinds 0 and 1 take a DownloadRequestIdentifier, kind 2 a DocumentSourceType, and the default
     * kind the failed DownloadRequest.
     */
    public final Object left;
    /**
     * Kinds 0 and 2 take a DownloadRepositoryImpl, kind 1 a FileRequestFetcher, and the default
     * kind DownloadDependencies.
     */
    public final Object right;

    public DownloadTaskFunction(int kind, Object left, Object right) {
        super(1);
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    /**
     * Shortcut for kind 1, the cache check; the fetcher goes in right and the identifier in left.
     */
    public DownloadTaskFunction(FileRequestFetcher fileRequestFetcher, DownloadRequestIdentifier downloadRequestIdentifier) {
        super(1);
        this.kind = 1;
        this.right = fileRequestFetcher;
        this.left = downloadRequestIdentifier;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Unit it = (Unit) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                Long[] ids = new Long[1];
                DownloadRequestIdentifier requestId = (DownloadRequestIdentifier) this.left;
                DocumentSourceType source = requestId.source;
                Uri contentUri = DownloadUrisKt.getContentUri(source);
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                MicroOrm mapper = ModelRegistry.adapters;
                String[] projection = mapper.getProjection(DownloadRepositoryImpl.DownloadRequestData.class);
                String[] projectionCopy = Arrays.copyOf(projection, projection.length);
                Collections.addAll(projectionBuilder.columns, projectionCopy);
                ids[0] = requestId.requestLocalId;
                selectionBuilder.where("_id=?", ids);
                // Only the identifier's own row is selected, and only if it has an
                // upload_local_id.
                selectionBuilder.where("upload_local_id IS NOT NULL");
                DownloadRepositoryImpl downloadStore = (DownloadRepositoryImpl) this.right;
                ContentResolver contentResolver = downloadStore.contentResolver;
                SafeCursor safeCursor;
                try {
                    // lets the checked RemoteException be caught below
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor query = new QueryExecutor(1, contentResolver).query(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                    safeCursor = new SafeCursor(query);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                DownloadRepository.DownloadInfo downloadInfo = null;
                // A null row, like a null target below, leaves downloadInfo null, so the result is
                // an empty optional.
                DownloadRepositoryImpl.DownloadRequestData row = CursorMapper.mapOne(mapper, DownloadRepositoryImpl.DownloadRequestData.class, safeCursor, null);
                if (row != null) {
                    // buildDownloadTarget may return null; the pair is then dropped, so a row
                    // whose target cannot be built is reported as absent instead of failing.
                    DownloadTarget target = downloadStore.buildDownloadTarget(row, source);
                    Pair pair = new Pair<>(row, target);
                    if (target == null) {
                        pair = null;
                    }
                    if (pair != null) {
                        DownloadRepositoryImpl.DownloadRequestData first = (DownloadRepositoryImpl.DownloadRequestData) pair.getFirst();
                        DownloadTarget second = (DownloadTarget) pair.getSecond();
                        Intrinsics.checkNotNull(second);
                        downloadInfo = DownloadRepositoryImpl.toPendingRequest(first, second, source);
                    }
                }
                return OptionalKt.fromNullable(downloadInfo);
            }
            case 1: {
                Unit it = (Unit) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Delegates to the repository's isCached for the stored identifier and boxes the
                // result.
                return Boolean.valueOf(((FileRequestFetcher) this.right).repository.isCached((DownloadRequestIdentifier) this.left));
            }
            case 2: {
                Unit it = (Unit) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                Uri contentUri = DownloadUrisKt.getContentUri((DocumentSourceType) this.left);
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                String[] strArr = {"cached_already"};
                Collections.addAll(projectionBuilder.columns, strArr);
                int cachedCount = 0;
                selectionBuilder.where("upload_local_id IS NOT NULL");
                // Only rows with an upload that are not FAILED are counted, so failed requests
                // drop out of both numbers.
                selectionBuilder.where("status<>?", new String[]{ProviderContract.DownloadStatus.FAILED.value});
                ContentResolver contentResolver = ((DownloadRepositoryImpl) this.right).contentResolver;
                CursorWrapper wrapper;
                try {
                    // lets the checked RemoteException be caught below
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor query = new QueryExecutor(1, contentResolver).query(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                    wrapper = new SafeCursor(query);
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                DownloadPredicates cachedAlready = DownloadPredicates.cachedAlready;
                Intrinsics.checkNotNullParameter(cachedAlready, "function");
                com.google.common.collect.FluentIterable rows;
                try {
                    ArrayList list = new ArrayList<>();
                    // Reads cached_already through the predicate for each row while the cursor is
                    // open; finally closes it even if the predicate throws.
                    for (int position = 0; wrapper.moveToPosition(position); position++) {
                        list.add(cachedAlready.invoke(wrapper));
                    }
                    rows = com.google.common.collect.FluentIterable.from(list);
                } finally {
                    wrapper.close();
                }
                Intrinsics.checkNotNull(rows);
                if (!(rows instanceof Collection) || !((Collection) rows).isEmpty()) {
                    for (Boolean cached : (com.google.common.collect.FluentIterable<Boolean>) rows) {
                        Intrinsics.checkNotNull(cached);
                        // Only true values add to cachedCount; the negative check reports an int
                        // overflow instead of letting the count wrap.
                        if (cached && ++cachedCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                Iterable iterable = rows.toList();
                // The total is every selected row, cached or not; for example rows true, false,
                // true give DownloadCounts(2, 3).
                int totalCount = iterable instanceof Collection ? ((Collection) iterable).size()
                        : Iterators.size(iterable.iterator());
                return new DownloadRepository.DownloadCounts(cachedCount, totalCount);
            }
            default: {
                Throwable throwable = (Throwable) obj;
                // A missing auth token is neither counted nor recorded: the request row stays as
                // it is and Unit is returned.
                if (!(throwable instanceof NullAuthTokenException)) {
                    // a missing file (404) is not retried
                    boolean isRecoverable = !(throwable instanceof ApiResponseException && ((ApiResponseException) throwable).statusCode == 404);
                    DownloadRequest downloadRequest = (DownloadRequest) this.left;
                    // Counts the current failure; for example failedAttemptCount 8 gives 9, which
                    // is still retried, while 9 gives 10 and ends the retries.
                    int attempt = downloadRequest.failedAttemptCount + 1;
                    DownloadRequestIdentifier requestId = downloadRequest.id;
                    DownloadDependencies downloadDependencies = (DownloadDependencies) this.right;
                    // A retry only rewrites the attempt count. A 404 or the tenth failure instead
                    // marks the request failed through markProgress, then runs localFiles and
                    // tells the progress tracker the work has finished.
                    if (attempt < 10 && isRecoverable) {
                        downloadDependencies.requestStore.updateStatus(requestId, attempt);
                    } else {
                        downloadDependencies.requestStore.markProgress(requestId, downloadRequest.uploadLocalId, attempt);
                        downloadDependencies.localFiles.execute();
                        downloadDependencies.progressTracker.onFinish();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
