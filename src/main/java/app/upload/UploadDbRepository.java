/*
 * Reads and edits upload rows through a ContentResolver. getPendingUploads collects the negative
 * upload ids referenced from three attachment tables, then loads the matching cached Uploads rows
 * that have no uuid as PendingUpload objects. deleteUpload removes an upload and its attachment
 * rows in one batch, and setUploadUuid stores a uuid and marks the row modified. Each query builds
 * its own selection and projection, and a resolver RemoteException surfaces as a RuntimeException.
 */
package app.upload;

import kotlin.collections.CollectionsKt;
import contentops.BatchOperations2;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.ResolverQuery;
import query.SelectionBuilder;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import kotlin.collections.EmptyList;
import cursors.SafeCursor;
import cursors.SortOrder;

public final class UploadDbRepository implements UploadDao {
    /**
     * Every query, update and delete in this class goes through this resolver.
     */
    public final ContentResolver contentResolver;

    public UploadDbRepository(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override // app.upload.UploadDao
    public final List<PendingUpload> getPendingUploads() {
        // The set keeps insertion order, so an id referenced from several tables is kept once, in
        // the order it was first seen; -3 found in both attachments and email attachments yields a
        // single -3.
        Set hashSet = new LinkedHashSet();
        Uri uploadsUri = ProviderContract.Attachments.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // Only upload_id is projected because these three queries just collect ids.
        String[] uploadIdColumn = {"upload_id"};
        Collections.addAll(projectionBuilder.columns, uploadIdColumn);
        // Keeps rows whose upload_id is below zero and whose deleted_flag is 0; the deleted_flag
        // filter is applied to this first table only.
        selectionBuilder.where("upload_id<?", new Integer[]{0});
        selectionBuilder.where("deleted_flag=?", new Integer[]{0});
        ContentResolver contentResolver = this.contentResolver;
        SafeCursor uploadsCursor;
        try {
            // Keeps the RemoteException handler valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uploadsUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            uploadsCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // The ids read from this cursor join the set, where duplicates across the three tables
        // collapse.
        FluentIterable uploadIds = uploadsCursor.toFluentIterable(new SortOrder("upload_id", 2));
        Intrinsics.checkNotNullExpressionValue(uploadIds, "toFluentIterable(...)");
        CollectionsKt.addAll(hashSet, uploadIds);
        Uri uploadFilesUri = ProviderContract.EmailAttachments.CONTENT_URI;
        SelectionBuilder selectionBuilder2 = new SelectionBuilder();
        ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
        String[] uploadIdColumn2 = {"upload_id"};
        Collections.addAll(projectionBuilder2.columns, uploadIdColumn2);
        // Unlike the first table, neither this table nor the third gets a deleted_flag filter.
        selectionBuilder2.where("upload_id<?", new Integer[]{0});
        SafeCursor uploadFilesCursor;
        try {
            // Keeps the RemoteException handler valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uploadFilesUri, projectionBuilder2.build(), selectionBuilder2.getSelection(), selectionBuilder2.getSelectionArgs(), null);
            uploadFilesCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable uploadFileIds = uploadFilesCursor.toFluentIterable(new SortOrder("upload_id", 2));
        Intrinsics.checkNotNullExpressionValue(uploadFileIds, "toFluentIterable(...)");
        CollectionsKt.addAll(hashSet, uploadFileIds);
        // The third source; its ids join the same set, so the final id filter covers all three
        // tables.
        Uri uploadLinksUri = ProviderContract.EmailTemplateAttachments.CONTENT_URI;
        SelectionBuilder selectionBuilder3 = new SelectionBuilder();
        ProjectionBuilder projectionBuilder3 = new ProjectionBuilder();
        String[] uploadIdColumn3 = {"upload_id"};
        Collections.addAll(projectionBuilder3.columns, uploadIdColumn3);
        selectionBuilder3.where("upload_id<?", new Integer[]{0});
        SafeCursor uploadLinksCursor;
        try {
            // Keeps the RemoteException handler valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uploadLinksUri, projectionBuilder3.build(), selectionBuilder3.getSelection(), selectionBuilder3.getSelectionArgs(), null);
            uploadLinksCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable uploadLinkIds = uploadLinksCursor.toFluentIterable(new SortOrder("upload_id", 2));
        Intrinsics.checkNotNullExpressionValue(uploadLinkIds, "toFluentIterable(...)");
        CollectionsKt.addAll(hashSet, uploadLinkIds);
        // With no referenced ids nothing can match, so the Uploads query is skipped and an empty
        // list is returned.
        if (hashSet.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.Uploads.CONTENT_URI);
        MicroOrm microOrm = ModelRegistry.adapters;
        // The projection comes from the PendingUpload mapping, so the columns read match what
        // fromCursor fills.
        String[] columns = microOrm.getProjection(PendingUpload.class);
        queryBuilder.columns(Arrays.copyOf(columns, columns.length));
        SelectionBuilder selection = queryBuilder.selection;
        // Selects rows that are cached, have no uuid yet and are not flagged deleted, limited to
        // the collected ids and ordered newest updated_at first.
        selection.where("cached=?", new Integer[]{1});
        selection.where("uuid IS NULL");
        selection.where("deleted_flag=?", new Integer[]{0});
        queryBuilder.whereIn("id", hashSet);
        queryBuilder.orderBy = "updated_at DESC";
        SafeCursor safeCursor = queryBuilder.execute(contentResolver);
        FluentIterable uploads;
        try {
            ArrayList list = new ArrayList();
            // moveToPosition returns false past the last row, which ends the loop; an empty cursor
            // gives an empty list.
            for (int position = 0; safeCursor.moveToPosition(position); position++) {
                list.add(microOrm.fromCursor(safeCursor, PendingUpload.class));
            }
            uploads = FluentIterable.from(list);
        } finally {
            safeCursor.close();
        }
        // The result is copied into an ImmutableList, so callers cannot modify it.
        ImmutableList immutableList = uploads.toList();
        Intrinsics.checkNotNullExpressionValue(immutableList, "toList(...)");
        return immutableList;
    }

    @Override // app.upload.UploadDao
    public final void deleteUpload(PendingUpload upload2) {
        try {
            Intrinsics.checkNotNullParameter(upload2, "upload");
            // Both deletes run in one batch: first the attachment rows that point at the upload's
            // server id, then the upload row by its local id.
            BatchOperations2 batchOperations2 = new BatchOperations2();
            DeleteBuilder deleteBuilderDeleteFrom = new DeleteBuilder(ProviderContract.Attachments.CONTENT_URI);
            deleteBuilderDeleteFrom.selection.where("upload_id=?", new Long[]{upload2.getServerId()});
            DeleteBuilder deleteBuilderDeleteFrom2 = new DeleteBuilder(ProviderContract.Uploads.CONTENT_URI);
            deleteBuilderDeleteFrom2.selection.where("_id=?", new Long[]{upload2.getLocalId()});
            batchOperations2.add(deleteBuilderDeleteFrom, deleteBuilderDeleteFrom2).execute(this.contentResolver);
        } catch (Throwable th) {
            // Any failure from building or running the batch, checked or not, propagates unchanged
            // through rethrow.
            throw rethrow(th);
        }
    }

    @Override // app.upload.UploadDao
    public final void setUploadUuid(long uploadLocalId, String newUuid) {
        // A null uuid throws before any update is attempted.
        Intrinsics.checkNotNullParameter(newUuid, "uploadUuid");
        Uri uri = ProviderContract.Uploads.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ContentValues contentValues = new ContentValues();
        // ContentValuesHelper.put takes the value before the column name.
        ContentValuesHelper.put(contentValues, newUuid, "uuid");
        // The row is marked modified in the same update that sets the new uuid.
        ContentValuesHelper.put(contentValues, 1, "modified_flag");
        // The target row is chosen by its local _id.
        selectionBuilder.where("_id=?", new Long[]{uploadLocalId});
        ContentResolver contentResolver = this.contentResolver;
        try {
            new ResolverQuery(1, contentResolver).update(uri, contentValues, selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs());
        } catch (RemoteException e) {
            // A RemoteException from the resolver is wrapped as unchecked, so callers need not
            // handle it.
            throw new RuntimeException("Unexpected exception: ", e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(th) so the compiler treats that path as ending. The cast is
        // unchecked after erasure, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
