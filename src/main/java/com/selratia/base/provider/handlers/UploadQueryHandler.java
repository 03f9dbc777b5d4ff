/*
 * Builds a query that selects the row from uploads whose uuid equals the Uri's last path segment.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import sql.SqlQuery;

public final class UploadQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public UploadQueryHandler(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }

    @Override
    public final SqlQuery.SqlCompileable buildQuery(Uri uri) {
        final SqlQuery.From from = SqlQuery.select().from("uploads");
        // The segment is bound as an argument instead of being put into the SQL text.
        final String[] args = {uri.getLastPathSegment()};
        final SqlQuery.SelectBuilder query = ((SqlQuery.FromStep) from).builder;
        query.where("uuid=?", args);
        return query;
    }

}
