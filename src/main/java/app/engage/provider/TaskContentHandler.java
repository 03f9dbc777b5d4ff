/*
 * Intercepts content-provider writes to task rows and reports each task's execution status
 * afterwards. Update and delete first collect the affected task ids, from the URI's own id or by
 * re-querying with the same where clause. They then hand the write to the handler picked by
 * DelegatingContentUriHandler, and send COMPLETED or CANCELLED per id through StepStatusUpdater.
 * Inserts flagged done report COMPLETED. Queries and type lookups are declined.
 */
package app.engage.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import kotlin.collections.CollectionsKt;

import com.selratia.base.api.model.Task2;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.google.common.collect.ImmutableList;

import cursors.SafeCursor;
import cursors.SortOrder;

import kotlin.NoWhenBranchMatchedException;

import notification.CompanyRelations;

import provider.ContentModel;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import provider.FailingUriHandler;
import provider.ModelRegistry;
import provider.UriRequest;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import app.sequence.model.ExecutionStatus;

import java.util.List;
import java.util.Objects;

public final class TaskContentHandler extends FailingUriHandler {

    public final ModelRegistry<ProviderTables.ProviderTable> entityResolver;
    public final DelegatingContentUriHandler delegatingContentUriHandler;
    public final StepStatusUpdater statusNotifier;
    public final TaskIdQuery taskIdQuery;

    public TaskContentHandler(ModelRegistry<ProviderTables.ProviderTable> entityResolver, DelegatingContentUriHandler delegatingContentUriHandler, StepStatusUpdater statusNotifier, TaskIdQuery taskIdQuery) {
        this.entityResolver = entityResolver;
        this.delegatingContentUriHandler = delegatingContentUriHandler;
        this.statusNotifier = statusNotifier;
        this.taskIdQuery = taskIdQuery;
    }

    @Override
    public int update(Uri clientUri, ContentValues values, String where, String[] selectionArgs) {
        // Ids are gathered before the delegated update runs, because the update may change the
        // columns the where clause matches on.
        final ContentModel model = entityResolver.forUri(clientUri);
        final List<Long> taskIds;
        if (model instanceof UriRequest) {
            taskIds = CollectionsKt.<Long>listOf(((UriRequest) model).getId());
        } else {
            taskIds = taskIdQuery.queryIds(where, selectionArgs);
        }

        // The delegate's row count is returned as is; the status calls below run for the collected
        // ids whatever that count is.
        final int updated = delegatingContentUriHandler.handlerFor(clientUri, ContentUriHandler.Action.UPDATE, this).update(clientUri, values, where, selectionArgs);

        // getAsBoolean yields null for a missing key, which Boolean.TRUE.equals treats as false.
        // If both done and deleted_flag are true, every id gets COMPLETED and then CANCELLED.
        if (Boolean.TRUE.equals(values.getAsBoolean("done"))) {
            for (long id : taskIds) {
                statusNotifier.updateStatus(id, ExecutionStatus.COMPLETED);
            }
        }

        if (Boolean.TRUE.equals(values.getAsBoolean("deleted_flag"))) {
            for (long id : taskIds) {
                statusNotifier.updateStatus(id, ExecutionStatus.CANCELLED);
            }
        }

        return updated;
    }

    @Override
    public Uri insert(Uri clientUri, ContentValues values) {
        final Uri inserted = delegatingContentUriHandler.handlerFor(clientUri, ContentUriHandler.Action.INSERT, this).insert(clientUri, values);
        if (Boolean.TRUE.equals(values.getAsBoolean("done"))) {
            // A done insert needs the new row's URI to read its id, so a null result from the
            // delegate throws NullPointerException here.
            Objects.requireNonNull(inserted);
            final long id = ProviderTables.modelRegistry.getId(inserted, Task2.class);
            statusNotifier.updateStatus(id, ExecutionStatus.COMPLETED);
        }
        return inserted;
    }

    @Override
    public boolean supports(Uri clientUri, ContentUriHandler.Action action) {
        // Write actions are claimed only when the model for the URI accepts a CompanyRelations
        // visitor built for Task2; the cast expects that visitor to yield a Boolean.
        switch (action) {
            case QUERY:
            case GET_TYPE:
                return false;
            case UPDATE:
            case INSERT:
            case DELETE:
                return (Boolean) entityResolver.forUri(clientUri).accept(new CompanyRelations(new Class<?>[]{Task2.class}));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        // As in update, the ids must be read first, since a query after the delete would no longer
        // find the rows.
        final ContentModel model = entityResolver.forUri(uri);
        final List<Long> taskIds;
        if (model instanceof UriRequest) {
            taskIds = CollectionsKt.<Long>listOf(((UriRequest) model).getId());
        } else {
            taskIds = taskIdQuery.queryIds(where, selectionArgs);
        }
        final int deleted = delegatingContentUriHandler.handlerFor(uri, ContentUriHandler.Action.DELETE, this).delete(uri, where, selectionArgs);

        // Every id collected before the delete is marked CANCELLED, whatever count the delegate
        // returns.
        for (long id : taskIds) {
            statusNotifier.updateStatus(id, ExecutionStatus.CANCELLED);
        }

        return deleted;
    }

    /**
     * Finds the ids of task rows matching a where clause by querying the task content URI through
     * the given ContentResolver.
     */
    public static final class TaskIdQuery {
        public final ContentResolver contentResolver;

        public TaskIdQuery(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        public ImmutableList<Long> queryIds(String where, String[] selectionArgs) {
            final Uri uri = ProviderContract.TaskContract.uri;
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();

            // A null argument array is replaced by an empty one before it reaches the selection
            // builder.
            selection.where(where, selectionArgs != null ? selectionArgs : new String[]{});

            try {
                final Cursor cursor = new QueryExecutor(1, contentResolver)
                        .query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                // SafeCursor maps each returned row into an immutable list, so callers cannot
                // alter the collected ids.
                final ImmutableList<Long> list = new SafeCursor(cursor)
                        .mapRows(new SortOrder("_id", 2))
                        .toList();
                return list;
            } catch (Exception e) {
                // The query can raise RemoteException without declaring it.
                if (e instanceof RemoteException) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                throw (RuntimeException) e;
            }
        }
    }
}
