/*
 * Updates a task. When the URI carries a taskable_uri parameter, it first relinks the task to the
 * entity that URI names. For a non-empty taskable URI it looks for existing primary, non-deleted
 * task associations between the two; if there are none, TasksHandler.markDeleted runs for the task
 * and new associations are inserted. An empty taskable URI only runs markDeleted. The update
 * itself is then delegated to the handler the factory picks for the URI.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.TaskAssociation;
import com.selratia.base.provider.ProviderTables;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import cursors.SafeCursor;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;
import provider.UriRequest;
import app.relations.NoteEntityField;

public final class TaskableLinkUpdateHandler extends BaseContentProvider.UpdateHandler {

    public final TasksHandler taskableHelper;
    public final DelegatingContentUriHandler<ProviderTables.ProviderTable> handlerFactory;

    public TaskableLinkUpdateHandler(TasksHandler taskableHelper, DelegatingContentUriHandler<ProviderTables.ProviderTable> handlerFactory) {
        this.taskableHelper = taskableHelper;
        this.handlerFactory = handlerFactory;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        if (uri.getQueryParameterNames().contains("taskable_uri")) {
            Uri taskableUri = Uri.parse(uri.getQueryParameter("taskable_uri"));
            UriRequest request = ProviderTables.modelRegistry.parse(uri);
            // An empty parameter value parses to a URI equal to Uri.EMPTY and takes the else
            // branch.
            if (!Uri.EMPTY.equals(taskableUri)) {
                UriRequest taskableRequest = ProviderTables.modelRegistry.parse(taskableUri);
                final Uri associationUri = ProviderTables.URI_INDEX.forModel(TaskAssociation.class).withParent(request).withChild(taskableRequest).build();
                SelectionBuilder builder = new SelectionBuilder();
                ProjectionBuilder projectionBuilder = new ProjectionBuilder();
                // Only primary rows that are not deleted count as an existing link.
                builder.where("is_primary=?", 1);
                builder.where("deleted_flag=?", 0);
                final SafeCursor c;
                try {
                    // keeps the RemoteException handler valid for the checked-exception rules
                    if (false) {
                        throw (RemoteException) null;
                    }
                    c = new SafeCursor(new QueryExecutor(1, taskableHelper.contentResolver).query(associationUri, projectionBuilder.build(), builder.selection(), builder.selectionArgs(), null));
                } catch (RemoteException e) {
                    throw new RuntimeException("Unexpected exception: ", e);
                }
                final int count;
                // The cursor is closed in finally, so it is released even if reading the row count
                // throws.
                try {
                    count = c.rowCount();
                } finally {
                    c.close();
                }

                // If a primary link already exists, the relink is skipped, so repeating the same
                // update does not insert further associations.
                if (count <= 0) {
                    TasksHandler.markDeleted(taskableHelper, request);
                    TasksHandler.insertAssociations(taskableHelper, request, taskableRequest, NoteEntityField.fromUri(uri));
                }

            }
            else {
                TasksHandler.markDeleted(taskableHelper, request);
            }
        }
        // This runs whether or not taskable_uri was present, so the content values are applied in
        // both cases.
        ContentUriHandler handler = this.handlerFactory.handlerFor(uri, ContentUriHandler.Action.UPDATE, taskableHelper);
        return handler.update(uri, contentValues, selection, selectionArgs);
    }
}
