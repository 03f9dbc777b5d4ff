/*
 * Syncs tasks as Task2 objects and replaces how server results for created and updated tasks are
 * written back and how per-item errors are handled. Its modified and table Uris point at the task
 * contract's own Uris. For each result it writes the returned values into the local row, records a
 * SYNCED change when a row matched, and clears stored reassignment errors for that task. Server
 * item errors become reassignment permission errors through the injected dispatcher. Both
 * write-back methods go on past a failing item and collect its exception.
 */
package com.selratia.base.api.model;

import kotlin.collections.CollectionsKt;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import app.sync.handlers.ChangeLog;
import app.sync.changes.SyncError;
import app.sync.changes.SyncItemError;
import query.SelectionBuilder;
import app.sync.ChangeType;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.sync.post.reassignmenterrors.ReassignmentPermissionError;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;

import sync.reassignment.ChangeKind;
import sync.reassignment.EntityState;
import sync.reassignment.ReassignmentDispatcher;
import sync.reassignment.RelatedEntityType;

import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public final class TaskSyncProvider extends AbstractResourceSync<Task2> {

    public final String pluralName = "tasks";
    public final Class<Task2> modelClass;
    public final String singularName;
    public final Uri baseUri;
    public final Uri itemUri;
    public final ReassignmentDispatcher reassignmentErrors;

    public TaskSyncProvider(
        final ContentProviderClient resolver,
        final ReassignmentDispatcher reassignmentErrors) {
        super(resolver, 0);
        modelClass = Task2.class;
        singularName = "task";
        // baseUri holds the contract's modified Uri and is returned by getModifiedUri; itemUri
        // holds the updated Uri and backs getTableUri.
        baseUri = ProviderContract.TaskContract.MODIFIED_URI;
        itemUri = ProviderContract.TaskContract.UPDATED_URI;
        this.reassignmentErrors = reassignmentErrors;
    }

    @Override
    public final Uri getModifiedUri() {
        return baseUri;
    }

    @Override
    public final Class<Task2> getModelClass() {
        return modelClass;
    }

    @Override
    public final String getRemoteIdColumn() {
        return pluralName;
    }

    @Override
    public final String getTableName() {
        return singularName;
    }

    @Override
    public final Uri getTableUri() {
        return itemUri;
    }

    /**
     * Turns a server item error into a stored permission error for the local task. It maps the
     * error's remote id to a local id under the tasks key and does nothing when the task is not in
     * the mapping. The stored error gets the current time, state NEW, the given change kind, the
     * user id and name from the error, and the task entity type.
     */
    public final void reportReassignmentPermissionError(SyncItemError error, RemoteIdMapper idMapping, ChangeKind changeKind) {
        Long itemId = idMapping.toLocalId(error.getRemoteId(), pluralName);
        if (itemId != null) {
            final long localId = itemId;
            final EntityState state = EntityState.NEW;
            final DateTime time = new DateTime();
            final RelatedEntityType tasks = RelatedEntityType.TASK;
            final ReassignmentPermissionError permissionError = new ReassignmentPermissionError(
                localId,
                error.userId,
                time,
                state,
                changeKind,
                error.name,
                tasks);
            reassignmentErrors.insertPermissionError(permissionError);
        }
    }

    @Override
    public final void onCreateError(final SyncError error, final RemoteIdMapper idsMapping) {
        // Other SyncError types are ignored, so only item errors reach the dispatcher.
        if (error instanceof SyncItemError) {
            reportReassignmentPermissionError((SyncItemError) error, idsMapping, ChangeKind.CREATE);
        }
    }

    @Override
    public final ResultList createModels(final ImmutableList<Task2> models, final RemoteIdMapper idsMapping) {
        final ResultList results = new ResultList(0);
        final ChangeLog changeLog = ChangeLog.create();
        final Iterator<Task2> iterator = models.iterator();
        while (iterator.hasNext()) {
            final Task2 model = iterator.next();

            try {
                final Uri uri = getDontSyncUri();
                final SelectionBuilder selectionBuilder = new SelectionBuilder();
                final ContentValues cv = new ContentValues();
                // The server values are converted to columns and the base's modified-flag columns
                // are added to that same map before it is copied into cv, so one update stores
                // both.
                final ContentValues mappedCv = ModelRegistry.adapters.toContentValues(model);
                clearModifiedFlag(mappedCv);
                cv.putAll(mappedCv);
                // Created tasks are matched on the client id they were sent with, not on a server
                // id.
                selectionBuilder.where(idColumn + "=?", model.getExternalClientId());
                // The update only touches rows whose done state still equals the server's; if the
                // task was toggled locally in the meantime, nothing matches, updated is 0 and no
                // SYNCED change is recorded.
                selectionBuilder.where("done=?", model.done ? 1 : 0);
                final int updated = resolver.update(uri, cv, selectionBuilder.build(), selectionBuilder.args());
                // updated counts the matched rows; 0 skips the SYNCED change and the change log
                // entry, but the reassignment cleanup below still runs.
                if (updated != 0) {
                    addChange(ChangeType.SYNCED, model.getExternalClientId(), idsMapping, null);
                    changeLog.add(model.getExternalClientId().longValue(), singularName);
                }

                // Unboxing a null client id throws NullPointerException, which the catch turns
                // into a SYNC_ERROR for this model.
                final Long localId = idsMapping.toLocalId(model.getExternalClientId().longValue(), pluralName);
                if (localId != null) {
                    final List related = CollectionsKt.listOf(localId);
                    // Clears stored reassignment errors for this task after its result is
                    // processed, whether or not a row was updated.
                    reassignmentErrors.invalidateRelated(related, RelatedEntityType.TASK);
                }
            } catch (final Exception e) {
                reportSyncError(ChangeType.SYNC_ERROR, model.getExternalClientId(), idsMapping, e);
                results.addError(e);
            }
        }
        return results;
    }

    @Override
    public final void onUpdateError(final SyncError error, final RemoteIdMapper idsMapping) {
        // Works like onCreateError, but the error is tagged as an update.
        if (error instanceof SyncItemError) {
            reportReassignmentPermissionError((SyncItemError) error, idsMapping, ChangeKind.UPDATE);
        }
    }

    @Override
    public final ResultList updateModels(final ImmutableList<Task2> models, final RemoteIdMapper idsMapping) {
        final ResultList results = new ResultList(0);
        for (final Task2 model : models) {

            try {
                final Uri uri = getDontSyncUri();
                final SelectionBuilder selectionBuilder = new SelectionBuilder();
                final ContentValues cv = new ContentValues();
                final ContentValues mappedCv = ModelRegistry.adapters.toContentValues(model);
                clearModifiedFlag(mappedCv);
                cv.putAll(mappedCv);
                // Updated tasks are matched on their server id, whereas creates match on the
                // client id.
                selectionBuilder.where(idColumn + "=?", model.serverId);
                selectionBuilder.where("done=?", model.done ? 1 : 0);
                final int updated = resolver.update(uri, cv, selectionBuilder.build(), selectionBuilder.args());
                if (updated != 0) {
                    final Long serverId = model.serverId;
                    addChange(ChangeType.SYNCED, serverId, idsMapping, null);
                }

                final Long serverId = model.serverId;
                // The same server id is used both to mark the change and to find the local task
                // whose reassignment errors are cleared.
                final Long localId = idsMapping.toLocalId(serverId, pluralName);
                if (localId != null) {
                    final List related = CollectionsKt.listOf(localId);
                    reassignmentErrors.invalidateRelated(related, RelatedEntityType.TASK);
                }
            } catch (final Exception e) {
                final Long serverId = model.serverId;
                reportSyncError(ChangeType.SYNC_ERROR, serverId, idsMapping, e);
                results.addError(e);
            }
        }
        return results;
    }

}
