/*
 * Turns a URI into an insert into the table named by its last path segment, with empty values; for
 * example, a URI ending in "tasks" inserts an empty row into tasks.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import java.util.Objects;

import sql.SqlInsert;

public final class LastSegmentValuesBuilder extends BaseContentProvider<ProviderTables.ProviderTable>.ValuesHandler {

    public LastSegmentValuesBuilder(BaseTableHandler providerTable, Uri[] uris) {
        providerTable.super(uris);
    }

    @Override
    public final SqlInsert buildValues(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        SqlInsert.Builder builder = SqlInsert.builder();
        // A URI with no path segments has a null last segment and fails here with a
        // NullPointerException, before any table is set.
        Objects.requireNonNull(lastPathSegment);
        builder.table = lastPathSegment;
        return builder.build(new ContentValues());
    }

}
