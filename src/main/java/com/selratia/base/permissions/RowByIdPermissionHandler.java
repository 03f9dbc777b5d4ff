/*
 * Fetches one appointment row from the appointment contract URI by the id at the end of the URI,
 * also filtered by the caller's selection, and wraps the result in a SafeCursor.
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

public final class RowByIdPermissionHandler extends BaseContentProvider.QueryHandler {

    public final PermissionsDatabase database;

    public RowByIdPermissionHandler(PermissionsDatabase database) {
        this.database = database;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            SelectionBuilder builder = new SelectionBuilder();
            ProjectionBuilder pb = new ProjectionBuilder();
            // The id condition and the caller's selection go into one builder, whose combined
            // selection and arguments are passed to the query.
            builder.addSelection("_id=?", new Long[]{ContentUris.parseId(uri)});
            // Null selection arguments are replaced by an empty array before they reach the
            // builder.
            builder.addSelection(selection, selectionArgs != null ? selectionArgs : new String[0]);
            return new SafeCursor(database.query(ProviderContract.AppointmentContract.URI, pb.build(), builder.getSelection(), builder.getSelectionArgs(), null));
        } catch (Exception e) {
            // A RemoteException is wrapped, anything else passes through unchanged.
            if (e instanceof RemoteException) {
                throw new RuntimeException(e);
            }
            throw e;
        }
    }

}
