/*
 * Reads and updates download and share-request rows through a ContentResolver, turning them into
 * download records, id sets and live counts. Most queries follow one pattern: a projection and
 * selection are built, run through ResolverQuery wrapped in a SafeCursor, walked row by row into a
 * list, and the cursor is closed in a finally block. getQueued and getDownloads repeat that for
 * each DocumentSourceType, then keep only rows whose linked resource still resolves through
 * buildDownloadTarget and queryId. observeChanges and observeDownload recompute a value on the
 * secondary scheduler whenever a watched URI changes and drop consecutive equal results. File
 * deletion is handed to the DownloadedDocumentsCleaner.
 */
package com.selratia.base.files.downloader;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import app.document.AttachableType;
import com.selratia.base.api.model.AttachmentLink;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.ShareRequestAttachment;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import cursors.SafeCursor;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import kotlin.collections.EmptySet;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import uris.FuxListener;
import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;
import contentops.DeleteBuilder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import org.joda.time.Instant;
import provider.ModelRegistry;
import app.agenda.Builders;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

/**
 * The instance itself is handed to DownloadTaskFunction and DownloadCountsSumFunction in the
 * observe methods, so those functions work against this repository.
 */
public final class DownloadRepositoryImpl implements DownloadRepository, DownloadCountsCalculator {
    /**
     * Every provider read and delete in this class goes through this resolver.
     */
    public final ContentResolver contentResolver;
    /**
     * Source of the URI change notifications that drive observeChanges and observeDownload.
     */
    public final ContentChangeSource mediaStore;
    /**
     * Receives the id set from removeDownloads; this class deletes no files on its own.
     */
    public final DownloadedDocumentsCleaner fileStore;
    /**
     * Used only for its secondary scheduler, on which the observed computations run after each URI
     * change.
     */
    public final DataSourceProvider uploadSource;

    public DownloadRepositoryImpl(DataSourceProvider uploadSource, ContentChangeSource mediaStore, DownloadedDocumentsCleaner fileStore, ContentResolver contentResolver) {
        this.uploadSource = uploadSource;
        this.mediaStore = mediaStore;
        this.fileStore = fileStore;
        this.contentResolver = contentResolver;
    }

    /**
     * Deletes the share-request rows named by the given requests and inserts nothing; the empty
     * check returns before any delete is built, so an empty list leaves the table untouched.
     */
    @Override
    public final void replaceDownloads(ArrayList shareRequests) {
        DeleteBuilder deleteBuilder;
        if (shareRequests.isEmpty()) {
            return;
        }
        Uri CONTENT_URI = ProviderContract.ShareRequestUris.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(CONTENT_URI, "CONTENT_URI");
        // The delete goes through the notify form of the share requests URI, so observers of that URI are
        // told about the change.
        Uri notifyUri = FuxListener.toNotifyUri(CONTENT_URI);
        deleteBuilder = new DeleteBuilder(notifyUri);
        // collectionSizeOrDefault yields the list's own size here, so three requests give an id
        // list sized 3 up front.
        ArrayList requestLocalIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(shareRequests, 10));
        Iterator requestIterator = shareRequests.iterator();
        while (requestIterator.hasNext()) {
            requestLocalIds.add(Long.valueOf(((ShareDocumentRequest) requestIterator.next()).requestLocalId));
        }
        // Each requestLocalId is matched against _id; getRelatedItems fills requestLocalId from
        // the share-request row's _id, so requests it returned delete their own rows, e.g. ids 4
        // and 9 remove rows 4 and 9.
        deleteBuilder.whereIn("_id", requestLocalIds);
        deleteBuilder.delete(contentResolver);
    }

    /**
     * Turns request ids of one source into Files row ids in two steps: read the non-null upload_id
     * values of the requested rows, then find Files rows whose id column holds one of them and
     * return their _id values.
     */
    @Override
    public final Set<Long> filterIds(DocumentSourceType source, Set<Long> requestIds) {
        Pair pair;
        Intrinsics.checkNotNullParameter(source, "source");
        switch (source) {
            case DOCUMENT: {
                Uri CONTENT_URI = ProviderContract.Documents.CONTENT_URI;
                // Both sources read the same upload_id column; only the table differs.
                pair = new Pair(CONTENT_URI, "upload_id");
                break;
            }
            case EMAIL_ATTACHMENT: {
                Uri CONTENT_URI2 = ProviderContract.EmailAttachments.CONTENT_URI;
                pair = new Pair(CONTENT_URI2, "upload_id");
                break;
            }
            default:
                // Reached only for a source value with no case above.
                throw new NoWhenBranchMatchedException();
        }
        Uri uri = (Uri) pair.getFirst();
        String uploadIdColumn = (String) pair.getSecond();

        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.columns(uploadIdColumn);
        queryBuilder.whereIn("_id", requestIds);
        // Keeps null upload ids out, since ColumnCursorMapper would otherwise put null entries
        // into the list.
        queryBuilder.selection.where(uploadIdColumn + " IS NOT NULL", new Object[0]);
        CursorWrapper query = queryBuilder.query(contentResolver);
        ColumnCursorMapper columnCursorMapper = new ColumnCursorMapper(uploadIdColumn);
        FluentIterable uploadIds;
        try {
            ArrayList list = new ArrayList();
            // moveToPosition returns false once past the last row, so an empty cursor yields an
            // empty list; the finally block closes the cursor even if mapping throws.
            for (int i = 0; query.moveToPosition(i); i++) {
                list.add((Long) columnCursorMapper.invoke(query));
            }
            uploadIds = FluentIterable.from(list);
        } finally {
            query.close();
        }
        AbstractCollection p = uploadIds.toList();
        // With no upload ids the second query is skipped and Kotlin's empty set is returned.
        if (p.isEmpty()) {
            return EmptySet.INSTANCE;
        }
        Uri CONTENT_URI3 = ProviderContract.Files.CONTENT_URI;
        QueryBuilder queryBuilder2 = new QueryBuilder(CONTENT_URI3);
        queryBuilder2.columns("_id");
        // Matches the Files id column, not _id, against the upload ids, yet reads back _id; e.g.
        // upload id 70 matching a Files row whose _id is 3 contributes 3.
        queryBuilder2.whereIn("id", p);
        CursorWrapper query2 = queryBuilder2.query(contentResolver);
        LongIdCursorMapper longIdCursorMapper = LongIdCursorMapper.INSTANCE;
        FluentIterable fileIds;
        try {
            ArrayList list = new ArrayList();
            for (int i = 0; query2.moveToPosition(i); i++) {
                // LongIdCursorMapper throws on a null _id instead of adding null.
                list.add((Long) longIdCursorMapper.invoke(query2));
            }
            fileIds = FluentIterable.from(list);
        } finally {
            query2.close();
        }
        // toSet collapses duplicates, so two requests pointing at one file give a single id.
        ImmutableSet q = fileIds.toSet();
        Intrinsics.checkNotNullExpressionValue(q, "toSet(...)");
        return q;
    }

    /**
     * Returns the local_attachment_id of every share-attachment row; the selection builder is left
     * empty, so no row is filtered out.
     */
    @Override
    public final ImmutableSet getActiveIds() {
        Uri CONTENT_URI = ProviderContract.ShareAttachmentUris.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] projection = {"local_attachment_id"};
        Collections.addAll(projectionBuilder.columns, projection);
        CursorWrapper cursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor rawCursor = new ResolverQuery(1, contentResolver).query(CONTENT_URI, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            cursor = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        DownloadPredicates localAttachmentId = DownloadPredicates.localAttachmentId;
        FluentIterable attachmentIds;
        try {
            ArrayList list = new ArrayList();
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add((Long) localAttachmentId.invoke(cursor));
            }
            attachmentIds = FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        // Duplicates collapse, so an attachment id found on several rows appears once.
        ImmutableSet q = attachmentIds.toSet();
        Intrinsics.checkNotNullExpressionValue(q, "toSet(...)");
        return q;
    }

    /**
     * Gathers failed requests: for each DocumentSourceType in declaration order, rows with status
     * FAILED and a non-null upload_local_id become DownloadInfo, and the results of all sources
     * are appended into one list.
     */
    @Override
    public final ArrayList getQueued() {
        DocumentSourceType[] values = DocumentSourceType.values();
        ArrayList failedDownloads = new ArrayList();
        for (DocumentSourceType documentSourceType : values) {
            Uri contentUri = DownloadUrisKt.getContentUri(documentSourceType);
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm microOrm = com.selratia.base.util.ModelRegistry.adapters;
            // The projection comes from DownloadRequestData's @Column fields, so the query reads
            // exactly the columns fromCursor fills.
            String[] projection = microOrm.getProjection(DownloadRequestData.class);
            String[] projectionCopy = Arrays.copyOf(projection, projection.length);
            Collections.addAll(projectionBuilder.columns, projectionCopy);
            selectionBuilder.where("upload_local_id IS NOT NULL");
            selectionBuilder.where("status=?", new String[]{ProviderContract.DownloadStatus.FAILED.value});
            CursorWrapper cursor;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor rawCursor = new ResolverQuery(1, contentResolver).query(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                cursor = new SafeCursor(rawCursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            Iterable iterable;
            try {
                ArrayList list = new ArrayList();
                for (int i = 0; cursor.moveToPosition(i); i++) {
                    list.add(microOrm.fromCursor(cursor, DownloadRequestData.class));
                }
                iterable = FluentIterable.from(list);
            } finally {
                cursor.close();
            }
            Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
            ArrayList sourceDownloads = new ArrayList();
            for (DownloadRequestData downloadRequestData : (Iterable<DownloadRequestData>) iterable) {
                Intrinsics.checkNotNull(downloadRequestData);
                // Each row costs one more query inside buildDownloadTarget; a row whose resource
                // row is missing or has deleted_flag other than 0 gets a null target and is left
                // out of the result.
                DownloadTarget buildDownloadTarget = buildDownloadTarget(downloadRequestData, documentSourceType);
                DownloadInfo downloadInfo = buildDownloadTarget != null ? toPendingRequest(downloadRequestData, buildDownloadTarget, documentSourceType) : null;
                if (downloadInfo != null) {
                    sourceDownloads.add(downloadInfo);
                }
            }
            CollectionsKt.addAll(failedDownloads, sourceDownloads);
        }
        return failedDownloads;
    }

    /**
     * Same walk as getQueued but for finished downloads: status COMPLETED, cached_already 1 and a
     * non-null upload_local_id, with rows turned into DownloadInfo the same way.
     */
    @Override
    public final ArrayList getDownloads() {
        DocumentSourceType[] values = DocumentSourceType.values();
        ArrayList completedDownloads = new ArrayList();
        for (DocumentSourceType documentSourceType : values) {
            Uri contentUri = DownloadUrisKt.getContentUri(documentSourceType);
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm microOrm = com.selratia.base.util.ModelRegistry.adapters;
            String[] projection = microOrm.getProjection(DownloadRequestData.class);
            String[] projectionCopy = Arrays.copyOf(projection, projection.length);
            Collections.addAll(projectionBuilder.columns, projectionCopy);
            selectionBuilder.where("upload_local_id IS NOT NULL");
            selectionBuilder.where("status=?", new String[]{ProviderContract.DownloadStatus.COMPLETED.value});
            // A completed row with cached_already other than 1 is not returned.
            selectionBuilder.where("cached_already=?", new Integer[]{1});
            CursorWrapper cursor;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor rawCursor = new ResolverQuery(1, contentResolver).query(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
                cursor = new SafeCursor(rawCursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            Iterable iterable;
            try {
                ArrayList list = new ArrayList();
                for (int i = 0; cursor.moveToPosition(i); i++) {
                    list.add(microOrm.fromCursor(cursor, DownloadRequestData.class));
                }
                iterable = FluentIterable.from(list);
            } finally {
                cursor.close();
            }
            Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
            ArrayList sourceDownloads = new ArrayList();
            for (DownloadRequestData downloadRequestData : (Iterable<DownloadRequestData>) iterable) {
                Intrinsics.checkNotNull(downloadRequestData);
                // Targets are resolved exactly as in getQueued, so a completed download whose
                // resource row is gone is left out.
                DownloadTarget buildDownloadTarget = buildDownloadTarget(downloadRequestData, documentSourceType);
                DownloadInfo downloadInfo = buildDownloadTarget != null ? toPendingRequest(downloadRequestData, buildDownloadTarget, documentSourceType) : null;
                if (downloadInfo != null) {
                    sourceDownloads.add(downloadInfo);
                }
            }
            CollectionsKt.addAll(completedDownloads, sourceDownloads);
        }
        return completedDownloads;
    }

    /**
     * Builds one stream per DocumentSourceType and combines their latest values. Each stream fires
     * when the source's uploads table or the Files table changes, plus once at subscription,
     * recomputes through DownloadTaskFunction and drops repeated equal values. combineLatest emits
     * only after every source stream has produced a value, which the initial emission makes happen
     * without waiting for a change.
     */
    @Override
    public final Flowable observeChanges() {
        DocumentSourceType[] values = DocumentSourceType.values();
        ArrayList sourceCounts = new ArrayList(values.length);
        for (DocumentSourceType documentSourceType : values) {
            Uri uploadsUri;
            switch (documentSourceType) {
                case DOCUMENT:
                    // The uploads tables are watched here, whereas observeDownload watches the
                    // document and email attachment tables.
                    uploadsUri = ProviderContract.DocumentUploads.CONTENT_URI;
                    break;
                case EMAIL_ATTACHMENT:
                    uploadsUri = ProviderContract.EmailAttachmentUploads.CONTENT_URI;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Uri[] uriArr = (Uri[]) ((Collection) CollectionsKt.listOf(new Uri[]{uploadsUri, ProviderContract.Files.CONTENT_URI})).toArray(new Uri[0]);
            Uri[] uriArr2 = Arrays.copyOf(uriArr, uriArr.length);
            // startWith gives each stream one emission at subscription; observeOn moves the
            // mapping onto the secondary scheduler, with errors not delayed behind items already
            // queued.
            Flowable flowable = mediaStore.observeUris(uriArr2, false).startWith(Unit.INSTANCE).observeOn(uploadSource.getSecondary(), false, Flowable.bufferSize());
            DownloadTaskFunction downloadTaskFunction = new DownloadTaskFunction(2, documentSourceType, this);
            Flowable mappedFlowable = flowable.map(new ApplyFunctionAdapter(downloadTaskFunction));
            io.reactivex.functions.Function identity = Functions.identity();
            // Consecutive results equal by equals are dropped, e.g. values A, A, B emit only A
            // then B.
            sourceCounts.add(new FlowableDistinctUntilChanged<>(mappedFlowable, identity, ObjectHelper.equalsPredicate()));
        }
        DownloadCountsSumFunction downloadCountsSumFunction = new DownloadCountsSumFunction(this);
        // After each source has a value, every later emission from any source recombines the
        // latest of all of them through DownloadCountsSumFunction.
        return Flowable.combineLatest(sourceCounts, new LambdaAdapter(27, downloadCountsSumFunction));
    }

    /**
     * Adds the two counts field by field, e.g. completed 2 of 5 plus completed 1 of 3 gives
     * completed 3 of 8.
     */
    @Override
    public final DownloadRepository.DownloadCounts sum(DownloadRepository.DownloadCounts first, DownloadRepository.DownloadCounts second) {
        return new DownloadRepository.DownloadCounts(first.completed + second.completed, first.total + second.total);
    }

    /**
     * Watches one request: changes to its source table or the Files table recompute through
     * DownloadTaskFunction, starting with one value at subscription and skipping consecutive equal
     * results, as in observeChanges.
     */
    @Override
    public final FlowableDistinctUntilChanged observeDownload(DownloadRequestIdentifier id) {
        Uri contentUri;
        switch (id.source) {
            case DOCUMENT:
                contentUri = ProviderContract.Documents.CONTENT_URI;
                break;
            case EMAIL_ATTACHMENT:
                contentUri = ProviderContract.EmailAttachments.CONTENT_URI;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Uri[] uriArr = (Uri[]) ((Collection) CollectionsKt.listOf(new Uri[]{contentUri, ProviderContract.Files.CONTENT_URI})).toArray(new Uri[0]);
        Uri[] uriArr2 = Arrays.copyOf(uriArr, uriArr.length);
        Flowable flowable = mediaStore.observeUris(uriArr2, false).startWith(Unit.INSTANCE).observeOn(uploadSource.getSecondary(), false, Flowable.bufferSize());
        DownloadTaskFunction downloadTaskFunction = new DownloadTaskFunction(0, id, this);
        Flowable mappedFlowable = flowable.map(new ApplyFunctionAdapter(downloadTaskFunction));
        io.reactivex.functions.Function identity = Functions.identity();
        return new FlowableDistinctUntilChanged<>(mappedFlowable, identity, ObjectHelper.equalsPredicate());
    }

    /**
     * Collects the ids of the given downloads and passes them to the cleaner; duplicate ids
     * collapse in toSet.
     */
    @Override
    public final void removeDownloads(List<DownloadInfo> list) {
        Iterable<DownloadInfo> downloads = list;
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(downloads, 10));
        for (DownloadInfo downloadInfo : downloads) {
            ids.add(downloadInfo.id);
        }
        Set set = CollectionsKt.toSet(ids);
        if (set.isEmpty()) {
            // Turning an empty set into null makes the check below skip deleteDocuments, so an
            // empty list causes no call at all.
            set = null;
        }
        if (set != null) {
            fileStore.deleteDocuments(set);
        }
    }

    /**
     * Builds a DownloadInfo keyed by the row's _id and source, carrying the resolved target and
     * the row's file name, size, upload and attachment ids and finish time.
     */
    public static DownloadInfo toPendingRequest(DownloadRequestData downloadRequestData, DownloadTarget target, DocumentSourceType source) {
        return new DownloadInfo(new DownloadRequestIdentifier(downloadRequestData.getLocalId(), source), downloadRequestData.getFileName(), downloadRequestData.getFileSize(), target, downloadRequestData.getUploadLocalId(), downloadRequestData.getAttachmentLocalId(), downloadRequestData.getFinishedAt());
    }

    /**
     * Looks up the _id of the row in contentUri whose id column equals localId and whose
     * deleted_flag is 0, so a row with any other deleted_flag counts as missing.
     */
    public final Long queryId(long localId, Uri contentUri) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        String[] projection = {"_id"};
        Collections.addAll(projectionBuilder.columns, projection);
        selectionBuilder.where("id=?", new Long[]{localId});
        selectionBuilder.where("deleted_flag=?", new Integer[]{0});
        SafeCursor query;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor rawCursor = new ResolverQuery(1, contentResolver).query(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            query = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // singleOrDefault is given null as its default, which is where the null return for a missing row
        // comes from.
        return (Long) query.singleOrDefault(new LambdaAdapter(26, LocalIdCursorMapper.INSTANCE), null);
    }

    /**
     * Resolves where a download points: document rows look up their resource in the table given by
     * their attachable type, email attachment rows in the email attachment links table. Returns
     * null when queryId finds no live row, which getQueued and getDownloads use to drop the
     * request.
     */
    public final DownloadTarget buildDownloadTarget(DownloadRequestData data, DocumentSourceType type) {
        DownloadTarget target = null;
        switch (type) {
            case DOCUMENT: {
                String resourceType = data.getResourceType();
                // Document rows must carry an attachable_type; a null here throws
                // NullPointerException.
                Intrinsics.checkNotNull(resourceType);
                AttachableType attachableType = AttachableType.fromName(resourceType);
                long resourceId = data.getResourceId();
                Uri buildUri = attachableType.buildUri();
                Intrinsics.checkNotNullExpressionValue(buildUri, "buildUri(...)");
                Long queryId = queryId(resourceId, buildUri);
                if (queryId != null) {
                    // The target holds the _id that was found, not the resourceId that was
                    // searched for.
                    target = new DownloadTarget.Attachable2(queryId.longValue(), attachableType);
                }
                break;
            }
            case EMAIL_ATTACHMENT: {
                long resourceId = data.getResourceId();
                Uri CONTENT_URI = ProviderContract.EmailAttachmentLinks.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(CONTENT_URI, "CONTENT_URI");
                Long queryId = queryId(resourceId, CONTENT_URI);
                if (queryId != null) {
                    target = new DownloadTarget.Email(queryId.longValue());
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return target;
    }

    /**
     * Reads every share request with ready 1 and, for each, queries its ShareRequestAttachment
     * children for their local_attachment_id values; each result pairs the request's ids and
     * entity type with that id set, at the cost of one extra query per request.
     */
    @Override
    public final ArrayList getRelatedItems() {
        Uri contentUri = ProviderContract.ShareRequestUris.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm microOrm = com.selratia.base.util.ModelRegistry.adapters;
        String[] projection = microOrm.getProjection(ShareDocumentRequestData.class);
        String[] projectionCopy = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, projectionCopy);
        selectionBuilder.where("ready=?", new Integer[]{1});
        CursorWrapper cursor;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            Cursor rawCursor = new ResolverQuery(1, contentResolver).query(contentUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            cursor = new SafeCursor(rawCursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Iterable iterable;
        try {
            ArrayList list = new ArrayList();
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(microOrm.fromCursor(cursor, ShareDocumentRequestData.class));
            }
            iterable = FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
        ArrayList shareRequests = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ShareDocumentRequestData shareDocumentRequestData : (Iterable<ShareDocumentRequestData>) iterable) {
            long localId = shareDocumentRequestData.getLocalId();
            // The child URI is derived from this request's own local id, so the query returns only
            // this request's attachments.
            Uri build = ProviderTables.URIS.getUriBuilder(AttachmentLink.class).forLocalId(localId).toChild(ShareRequestAttachment.class).build();
            SelectionBuilder attachmentSelection = new SelectionBuilder();
            ProjectionBuilder attachmentProjection = new ProjectionBuilder();
            String[] attachmentColumns = {"local_attachment_id"};
            Collections.addAll(attachmentProjection.columns, attachmentColumns);
            CursorWrapper attachmentCursor;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                Cursor rawCursor = new ResolverQuery(1, contentResolver).query(build, attachmentProjection.build(), attachmentSelection.getSelection(), attachmentSelection.getSelectionArgs(), null);
                attachmentCursor = new SafeCursor(rawCursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            DownloadPredicates localAttachmentIdAlt = DownloadPredicates.localAttachmentIdAlt;
            FluentIterable attachmentIds;
            try {
                ArrayList list = new ArrayList();
                for (int i = 0; attachmentCursor.moveToPosition(i); i++) {
                    list.add((Long) localAttachmentIdAlt.invoke(attachmentCursor));
                }
                attachmentIds = FluentIterable.from(list);
            } finally {
                attachmentCursor.close();
            }
            // An attachment id listed twice under one request appears once.
            ImmutableSet documentIds = attachmentIds.toSet();
            // Same value as localId above; it becomes the id that replaceDownloads later deletes
            // by.
            long requestLocalId = shareDocumentRequestData.getLocalId();
            long resourceLocalId = shareDocumentRequestData.getResourceLocalId();
            EntityType entityType = EntityType.fromResourceType(shareDocumentRequestData.getResourceType());
            Intrinsics.checkNotNull(documentIds);
            shareRequests.add(new ShareDocumentRequest(requestLocalId, resourceLocalId, entityType, documentIds));
        }
        return shareRequests;
    }

    public static final class DownloadRequestData {
        @Column("attachment_local_id")
        private final long attachmentLocalId;

        @Column("file_size")
        private final long fileSize;

        @Column("file_name")
        private final String fileName;

        @Column("_id")
        private final long localId;

        /**
         * finishedAt may be null; equals and hashCode allow for that, as they do for resourceType.
         */
        @Column("finished_at")
        private final Instant finishedAt;

        @Column("attachable_id")
        private final long resourceId;

        @Column("attachable_type")
        private final String resourceType;

        @Column("upload_local_id")
        private final long uploadLocalId;

        /**
         * Parameters come in the order localId, fileSize, fileName, resourceId, resourceType,
         * uploadLocalId, attachmentLocalId, finishedAt, not in field declaration order; only
         * fileName is rejected when null.
         */
        public DownloadRequestData(long j, long j2, String fileName, long j3, String str, long j4, long j5, Instant syncTime) {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            this.localId = j;
            this.fileSize = j2;
            this.fileName = fileName;
            this.resourceId = j3;
            this.resourceType = str;
            this.uploadLocalId = j4;
            this.attachmentLocalId = j5;
            this.finishedAt = syncTime;
        }

        public final long getAttachmentLocalId() {
            return this.attachmentLocalId;
        }

        public final String getFileName() {
            return this.fileName;
        }

        public final long getFileSize() {
            return this.fileSize;
        }

        public final Instant getFinishedAt() {
            return this.finishedAt;
        }

        public final long getLocalId() {
            return this.localId;
        }

        /**
         * Compares all eight fields; fileName, resourceType and finishedAt use a null-safe
         * comparison.
         */
        @Override
        public final boolean equals(Object otherObject) {
            if (this == otherObject) {
                return true;
            }
            if (!(otherObject instanceof DownloadRequestData)) {
                return false;
            }
            DownloadRequestData downloadRequestData = (DownloadRequestData) otherObject;
            return this.localId == downloadRequestData.localId && this.fileSize == downloadRequestData.fileSize && Intrinsics.areEqual(this.fileName, downloadRequestData.fileName) && this.resourceId == downloadRequestData.resourceId && Intrinsics.areEqual(this.resourceType, downloadRequestData.resourceType) && this.uploadLocalId == downloadRequestData.uploadLocalId && this.attachmentLocalId == downloadRequestData.attachmentLocalId && Intrinsics.areEqual(this.finishedAt, downloadRequestData.finishedAt);
        }

        public final long getResourceId() {
            return this.resourceId;
        }

        public final String getResourceType() {
            return this.resourceType;
        }

        public final long getUploadLocalId() {
            return this.uploadLocalId;
        }

        /**
         * Folds the fields in constructor order through Builders.hashObject; a null resourceType
         * or finishedAt contributes 0.
         */
        @Override
        public final int hashCode() {
            int hashLong = Builders.hashObject(this.resourceId, Builders.hashObject(this.fileName, Builders.hashObject(this.fileSize, Long.hashCode(this.localId) * 31, 31), 31), 31);
            String resourceTypeValue = this.resourceType;
            int hashLong2 = Builders.hashObject(this.attachmentLocalId, Builders.hashObject(this.uploadLocalId, (hashLong + (resourceTypeValue == null ? 0 : resourceTypeValue.hashCode())) * 31, 31), 31);
            Instant syncTime = this.finishedAt;
            return hashLong2 + (syncTime != null ? syncTime.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "DownloadRequestData(localId=" + this.localId + ", fileSize=" + this.fileSize + ", fileName=" + this.fileName + ", resourceId=" + this.resourceId + ", resourceType=" + this.resourceType + ", uploadLocalId=" + this.uploadLocalId + ", attachmentLocalId=" + this.attachmentLocalId + ", finishedAt=" + this.finishedAt + ")";
        }
    }

    /**
     * Row shape for share requests, read by getRelatedItems.
     */
    public static final class ShareDocumentRequestData {
        @Column("_id")
        private final long localId;
        /**
         * Becomes the resourceLocalId of the ShareDocumentRequest built in getRelatedItems.
         */
        @Column("local_attachable_id")
        private final long resourceLocalId;
        /**
         * getRelatedItems turns this value into an EntityType.
         */
        @Column("attachable_type")
        private final String resourceType;

        public final long getLocalId() {
            return this.localId;
        }

        public final long getResourceLocalId() {
            return this.resourceLocalId;
        }

        public final String getResourceType() {
            return this.resourceType;
        }

        @Override
        public final boolean equals(Object otherObject) {
            if (this == otherObject) {
                return true;
            }
            if (!(otherObject instanceof ShareDocumentRequestData)) {
                return false;
            }
            ShareDocumentRequestData shareDocumentRequestData = (ShareDocumentRequestData) otherObject;
            return this.localId == shareDocumentRequestData.localId && this.resourceLocalId == shareDocumentRequestData.resourceLocalId && Intrinsics.areEqual(this.resourceType, shareDocumentRequestData.resourceType);
        }

        @Override
        public final int hashCode() {
            // resourceType is hashed without a null check, which relies on the constructor
            // rejecting null.
            return this.resourceType.hashCode() + Builders.hashObject(this.resourceLocalId, Long.hashCode(this.localId) * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ShareDocumentRequestData(localId=");
            sb2.append(this.localId);
            sb2.append(", resourceLocalId=");
            sb2.append(this.resourceLocalId);
            sb2.append(", resourceType=");
            return Builders.appendClosing(sb2, this.resourceType, ')');
        }

        /**
         * Arguments are localId, resourceLocalId and resourceType in that order.
         */
        public ShareDocumentRequestData(long j, long j2, String resourceType) {
            Intrinsics.checkNotNullParameter(resourceType, "resourceType");
            this.localId = j;
            this.resourceLocalId = j2;
            this.resourceType = resourceType;
        }
    }
}
