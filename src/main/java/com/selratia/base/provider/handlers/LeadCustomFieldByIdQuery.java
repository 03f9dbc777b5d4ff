/*
 * Narrows the lead, field and value join built in CustomFieldsProviderHandler to one lead. The
 * constructor gives that compiled query to the base handler, and buildQuery adds leads._id equal
 * to path segment 1, bound as a string.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.WhereClauses;

public final class LeadCustomFieldByIdQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SqlCompiledQuery query = (SqlQuery.SqlCompiledQuery) super.buildQuery(uri);
        WhereClauses.Condition leadCondition = ColumnConditions.compare("leads", "_id", "==");
        String[] leadArgs = {uri.getPathSegments().get(1)};
        SqlQuery.SelectBuilder builder = (SqlQuery.SelectBuilder) query;
        builder.where(leadCondition, leadArgs);
        return builder;
    }

    public LeadCustomFieldByIdQuery(BaseContentProvider baseContentProvider, SqlQuery.SqlCompiledQuery sqlCompiledQuery) {
        baseContentProvider.super(sqlCompiledQuery);
    }
}
