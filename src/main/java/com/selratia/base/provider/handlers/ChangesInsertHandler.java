/*
 * Inserts the given values as a new row of the changes table, using the owning handler's writable
 * database, and returns the request URI with the execute result appended as the row id.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import sql.SqlInsert;

public final class ChangesInsertHandler extends BaseContentProvider.InsertHandler {
    public final ChangesTableHandler handler;

    public ChangesInsertHandler(ChangesTableHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        SqlInsert.SqlInsertBuilder builder = SqlInsert.builder();
        builder.table = "changes";
        // The value that execute returns is appended as the last path segment, so a result of 42
        // turns the request URI into one ending in /42.
        return ContentUris.withAppendedId(uri, builder.withValues(contentValues).execute(handler.helper.getWritableDatabase()));
    }
}
