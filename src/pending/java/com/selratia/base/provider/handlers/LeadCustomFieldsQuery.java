package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import app.content.sources.SwitchFunction;
import sql.Query;
import sql.WhereClauses;

/**
 * Base table query for lead custom fields, with the same deleted_flag condition added.
 */
public final class LeadCustomFieldsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.ProviderQuery {
    @Override
    public final Query.SqlCompiledQuery buildQuery(Uri uri) {
        Query.SqlCompiledQuery query = super.buildQuery(uri);
        WhereClauses.Condition notDeleted = WhereClauses.column("deleted_flag");
        SwitchFunction.addLimit(0, notDeleted);
        Object[] notDeletedArgs = new Object[0];
        Query.SelectBuilder builder = (Query.SelectBuilder) query;
        // Added on top of the base query, so the caller's selection is further narrowed, not
        // replaced.
        builder.where(notDeleted, notDeletedArgs);
        return builder;
    }

    public LeadCustomFieldsQuery(BaseContentProvider baseContentProvider, String table) {
        baseContentProvider.super(table);
    }
}
