/*
 * Fetches one task from the task contract URI on TasksDatabase by the numeric id at the end of the
 * URI, and wraps the result in a SafeCursor. TasksDatabase registers this handler for the task
 * path with an id segment.
 */
package com.selratia.base.permissions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.BaseContentProvider;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class TaskRowByIdHandler extends BaseContentProvider.QueryHandler {

    public final TasksDatabase tasksDatabase;

    public TaskRowByIdHandler(TasksDatabase tasksDatabase) {
        this.tasksDatabase = tasksDatabase;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            SelectionBuilder builder = new SelectionBuilder();
            ProjectionBuilder pb = new ProjectionBuilder();
            // The only row filter is _id equal to the parsed id. ContentUris.parseId throws
            // NumberFormatException when the last segment is not a number, and that exception is
            // rethrown as it is.
            builder.addSelection("_id=?", new Long[]{ContentUris.parseId(uri)});
            return new SafeCursor(tasksDatabase.query(ProviderContract.TaskContract.URI, pb.build(),
                    builder.getSelection(), builder.getSelectionArgs(), null));
        } catch (Exception e) {
            // A RemoteException is wrapped, anything else passes through unchanged.
            if (e instanceof RemoteException) {
                throw new RuntimeException(e);
            }
            throw e;
        }
    }

}
