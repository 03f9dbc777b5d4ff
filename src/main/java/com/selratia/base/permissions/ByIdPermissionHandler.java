/*
 * Looks up one booking by the numeric id at the end of the request URI. It queries the booking
 * edit URI through the table handler and wraps the result in a SafeCursor.
 */
package com.selratia.base.permissions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.BaseContentProvider;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class ByIdPermissionHandler extends BaseContentProvider.QueryHandler {

    public final TableQueryHandler database;

    public ByIdPermissionHandler(TableQueryHandler database) {
        this.database = database;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SelectionBuilder builder = new SelectionBuilder();
        ProjectionBuilder pb = new ProjectionBuilder();
        // Only the URI id filters the rows. ContentUris.parseId throws NumberFormatException when
        // the last segment is not a number.
        builder.addSelection("_id=?", new Long[]{ContentUris.parseId(uri)});
        return new SafeCursor(database.query(ProviderContract.BookingEditUri.URI, pb.build(),
                builder.getSelection(), builder.getSelectionArgs(), null));
    }

}
