/*
 * A background worker updates which deals an email is associated with. It reads three inputs: an
 * email content URI, an array of deal ids to add and an array of deal ids to remove. Removals run
 * first, as one batch that deletes the matching association rows and sets `modified_flag` to 1 on
 * the email. Additions then read the email's current associations, insert one row per deal with a
 * privacy value derived from those rows, and set the same flag in a second batch. Each phase is
 * skipped when its array is empty or when the URI maps to no email id.
 */
package com.selratia.base.emails;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.GatheringReporter;


import com.selratia.base.api.model.EmailAssociation;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.work.BaseWorker;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import cursors.SafeCursor;

import contentops.BatchOperations;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import app.email.AssociationMode;
import app.email.ComposedEmailMapper;
import app.email.EmailOwnership;
import app.email.EmailQueries;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.MicroOrm;

import app.session.TaskTracker;

public final class EmailDealAssociationWorker extends BaseWorker {
    public final EmailQueries handler;

    public EmailDealAssociationWorker(Context context, WorkerParameters workerParameters, TaskTracker backgroundTaskManager, GatheringReporter interactions, EmailQueries handler) {
        super(context, workerParameters, backgroundTaskManager, interactions);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        Intrinsics.checkNotNullParameter(backgroundTaskManager, "backgroundTaskManager");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
    }

    @Override
    public final ListenableWorker.Result performWork() {
        // Everything runs inside this try; the catch rethrows any throwable unchanged, so errors
        // escape `performWork` rather than becoming a `Failure` result.
        try {
            Data inputData = getInputData();
            Intrinsics.checkNotNullExpressionValue(inputData, "getInputData(...)");
            Object uriValue = inputData.getKeyValueMap().get("parameter_uri");
            String uriString;
            // A value under `parameter_uri` that is not a `String` is treated as absent and
            // rejected below.
            if (uriValue instanceof String) {
                uriString = (String) uriValue;
            } else {
                uriString = null;
            }
            // `Data.getLongArray` returns null when the key is absent or holds another type, and
            // the checks below turn that into an error.
            long[] addedIds = inputData.getLongArray("parameter_added_associations");
            long[] deletedIds = inputData.getLongArray("parameter_deleted_associations");
            // All three inputs are required, and any missing one throws `IllegalArgumentException`
            // before any database work.
            if (uriString == null) {
                throw new IllegalArgumentException("Uri cannot be null.");
            }
            if (addedIds == null) {
                throw new IllegalArgumentException("Added associations cannot be null.");
            }
            if (deletedIds == null) {
                throw new IllegalArgumentException("Deleted associations cannot be null.");
            }
            Uri parse = Uri.parse(uriString);
            Intrinsics.checkNotNull(parse);
            List<Long> addedAssociationIds = ArraysKt.toList(addedIds);
            List<Long> deletedAssociationIds = ArraysKt.toList(deletedIds);
            boolean empty = deletedAssociationIds.isEmpty();
            EmailQueries emailQueries = this.handler;
            // An empty removal array skips this phase. For example, removed `[]` and added `[7]`
            // runs only the insert phase.
            if (!empty) {
                List idsToDelete = CollectionsKt.toList(deletedAssociationIds);
                emailQueries.getClass();
                // If the URI resolves to no email id, this phase does nothing and the worker still
                // reports `Success`.
                Long queryIdFromUri = emailQueries.queryIdFromUri(parse);
                if (queryIdFromUri != null) {
                    // The given ids pass through `getIdsFor` before being matched against
                    // `resource_id`.
                    ImmutableList resourceIdsToDelete = emailQueries.getIdsFor(idsToDelete);
                    BatchOperations batchOperations = new BatchOperations();
                    Uri uri = ProviderContract.EmailAssociations.CONTENT_URI;
                    // The delete is narrowed by the email id, the resource id list and resource
                    // type `Deal`, so rows of other resource types are not matched.
                    DeleteBuilder deleteBuilder = new DeleteBuilder(uri);
                    Long[] emailIdArgs = {queryIdFromUri};
                    SelectionBuilder selection = deleteBuilder.selection;
                    selection.add("email_id=?", emailIdArgs);
                    deleteBuilder.whereIn("resource_id", resourceIdsToDelete);
                    selection.add("resource_type=?", new String[]{"Deal"});
                    Uri uri2 = ProviderContract.Emails.CONTENT_URI;
                    // The email row is flagged as modified in the same batch as the delete, so
                    // both operations are applied by one `apply` call.
                    ContentUpdate contentUpdate = new ContentUpdate(uri2);
                    Integer modifiedFlag = 1;
                    ContentValuesHelper.put(contentUpdate.values, modifiedFlag, "modified_flag");
                    Long[] updateArgs = {queryIdFromUri};
                    contentUpdate.selection.add("id=?", updateArgs);
                    batchOperations.addAll(CollectionsKt.listOf(new ContentOperation[]{deleteBuilder, contentUpdate})).apply(emailQueries.resolver);
                }
            }
            if (!addedAssociationIds.isEmpty()) {
                List idsToAdd = CollectionsKt.toList(addedAssociationIds);
                emailQueries.getClass();
                // The email id is looked up again here, because this phase also runs when the
                // removal phase was skipped.
                Long queryIdFromUri2 = emailQueries.queryIdFromUri(parse);
                if (queryIdFromUri2 != null) {
                    Iterable iterable = emailQueries.getIdsFor(idsToAdd);
                    Uri uri3 = ProviderContract.EmailAssociations.CONTENT_URI;
                    // The query selects this email's existing association rows whose `kind` is not
                    // null, using the projection `MicroOrm` registers for `EmailAssociation`.
                    SelectionBuilder selectionBuilder = new SelectionBuilder();
                    ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                    MicroOrm adapters = ModelRegistry.adapters;
                    String[] columnNames = adapters.getProjection(EmailAssociation.class);
                    String[] columns = Arrays.copyOf(columnNames, columnNames.length);
                    Collections.addAll(projectionBuilder.columns, columns);
                    selectionBuilder.add("email_id=?", new Long[]{queryIdFromUri2});
                    selectionBuilder.add("kind IS NOT NULL");
                    ContentResolver resolver = emailQueries.resolver;
                    CursorWrapper safeCursor;
                    try {
                        // lets the RemoteException handler below compile
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // The cursor is wrapped in `SafeCursor` before rows are read.
                        Cursor cursor = new QueryExecutor(1, resolver).query(uri3, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getArgs(), null);
                        safeCursor = new SafeCursor(cursor);
                    } catch (RemoteException e) {
                        // A `RemoteException` from the query is rethrown wrapped in an unchecked
                        // `RuntimeException`.
                        throw new RuntimeException("Unexpected exception: ", e);
                    }
                    FluentIterable associations;
                    try {
                        ArrayList associationRows = new ArrayList<>();
                        // Rows are read by position until `moveToPosition` returns false, and each
                        // is mapped to an `EmailAssociation`; the finally block closes the cursor
                        // even if mapping throws.
                        for (int i = 0; safeCursor.moveToPosition(i); i++) {
                            associationRows.add(adapters.fromCursor(safeCursor, EmailAssociation.class));
                        }
                        associations = FluentIterable.from(associationRows);
                    } finally {
                        safeCursor.close();
                    }
                    // Existing associations are converted by `ComposedEmailMapper` into the list
                    // that `hasVisibleSender` checks for each new deal.
                    ImmutableList existingAssociations = associations.transform(ComposedEmailMapper.instance::invoke).toList();
                    Intrinsics.checkNotNullExpressionValue(existingAssociations, "toList(...)");
                    BatchOperations batchOperations = new BatchOperations();
                    // The list is presized to the id count when `iterable` is a collection,
                    // otherwise to 10.
                    ArrayList associationInserts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Number number : (Iterable<Number>) iterable) {
                        long resourceId = number.longValue();
                        ContentInsertBuilder insert = ContentBuilderFactory.insert(ProviderContract.EmailAssociations.CONTENT_URI);
                        Long resourceIdValue = resourceId;
                        ContentValues insertValues = insert.values;
                        ContentValuesHelper.put(insertValues, resourceIdValue, "resource_id");
                        ContentValuesHelper.put(insertValues, "Deal", "resource_type");
                        // Privacy is chosen per deal. If `hasVisibleSender(42, existing)` is true,
                        // deal 42 gets the `OWNED_PRIVATE` value; otherwise it gets
                        // `OWNED_PUBLIC`.
                        ContentValuesHelper.put(insertValues, (emailQueries.idResolver.hasVisibleSender(resourceId, existingAssociations) ? EmailOwnership.OWNED_PRIVATE : EmailOwnership.OWNED_PUBLIC).getValue(), "privacy");
                        // Every inserted row is a `DIRECT` association of resource type `Deal`
                        // linked to this email.
                        ContentValuesHelper.put(insertValues, AssociationMode.DIRECT.getValue(), "association_type");
                        ContentValuesHelper.put(insertValues, queryIdFromUri2, "email_id");
                        associationInserts.add(insert);
                    }
                    Uri uri4 = ProviderContract.Emails.CONTENT_URI;
                    ContentUpdate contentUpdate2 = new ContentUpdate(uri4);
                    Integer modifiedFlag = 1;
                    ContentValuesHelper.put(contentUpdate2.values, modifiedFlag, "modified_flag");
                    Long[] updateArgs = {queryIdFromUri2};
                    contentUpdate2.selection.add("id=?", updateArgs);
                    // The email update is appended after all inserts. If `getIdsFor` yields no
                    // ids, the batch contains only that update.
                    batchOperations.addAll(CollectionsKt.plus(associationInserts, contentUpdate2)).apply(resolver);
                }
            }
            return new ListenableWorker.Result.Success();
        } catch (Throwable throwable) {
            // `sneakyThrow` never returns; the `throw` lets the compiler treat this path as ending
            // the method.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to `T` is erased at runtime, so the original throwable is thrown as is; the
        // `RuntimeException` return type only lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}
