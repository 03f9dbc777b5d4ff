/*
 * Serves queries on the view_deals view with the given columns. After the base handler compiles
 * the query for a uri, the deal filter for that uri is applied to it using a readable database
 * from the deals handler.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import app.filters.FilterableModel;
import sql.SqlQuery;

public final class DealsViewQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final DealsContentHandler provider;

    public DealsViewQuery(DealsContentHandler provider, String... columns) {
        provider.super("view_deals", columns);
        this.provider = provider;
    }

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SqlCompiledQuery query = (SqlQuery.SqlCompiledQuery) super.buildQuery(uri);
        // applyFilter's result is not kept, so any filtering it does has to change the query
        // object that is returned.
        provider.brivaRo.applyFilter("view_deals", uri, query, FilterableModel.DEAL, provider.helper.getReadableDatabase());
        return query;
    }

}
