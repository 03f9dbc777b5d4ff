/*
 * Looks up the single product whose _id equals the trailing id of the incoming uri. It queries the
 * product content uri through AliasPermissionsDatabase and wraps the result in a SafeCursor.
 */
package com.selratia.base.permissions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import query.ProjectionBuilder;
import query.SelectionBuilder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.BaseContentProvider;
import cursors.SafeCursor;

public final class IdFilteredQueryHandler extends BaseContentProvider.QueryHandler {

    public final AliasPermissionsDatabase provider;

    public IdFilteredQueryHandler(AliasPermissionsDatabase provider) {
        this.provider = provider;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Uri sourceUri = ProviderContract.ProductContract.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // parseId reads the last path segment: a non-numeric segment throws NumberFormatException,
        // and a uri with no segments yields -1, which matches no row.
        selectionBuilder.add(BaseColumns._ID + "=?", new Long[]{ContentUris.parseId(uri)});
        Cursor cursor = provider.query(sourceUri, projectionBuilder.build(), selectionBuilder.getSelection(),
                selectionBuilder.getSelectionArgs(), null);
        return new SafeCursor(cursor);
    }
}
