/*
 * Looks up one currency: the currencies rows whose iso equals the last path segment of the URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import sql.SqlQuery;

public final class CurrencyQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.FromResult from = SqlQuery.select().from("currencies");
        // The segment is bound as a ? argument instead of being written into the SQL text.
        String[] args = {uri.getLastPathSegment()};
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectStep) from).builder;
        builder.whereRaw("iso= ?", args);
        return builder;
    }

    public CurrencyQueryHandler(BaseContentProvider provider) {
        provider.super();
    }
}
