package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import sql.SqlQuery;

/**
 * The active deals of a contact: the rows of the source handler's query whose stage is still
 * open (incoming or in progress).
 */
public final class FilteredDealsQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public final BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler source;

    public FilteredDealsQueryHandler(DealsContentHandler handler, String[] columns, BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler source) {
        handler.super("deals", columns);
        this.source = source;
    }

    @Override
    public final SqlQuery.Buildable buildQuery(Uri uri) {
        SqlQuery.Buildable query = source.buildQuery(uri);
        query.where("stage_category IN (?, ?)", new Object[]{ProviderContract.PipelineCategory.INCOMING.value,
                ProviderContract.PipelineCategory.IN_PROGRESS.value});
        return query;
    }
}
