/*
 * Restricts the lead, field and value join passed at construction to a single lead. buildQuery
 * takes the base handler's query for the URI, adds leads._id equal to path segment 1, bound as a
 * string argument, and returns that same builder; for segments [x, 12, y] the argument is "12".
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;

import conditions.ColumnConditions;
import sql.SqlQuery;
import sql.WhereClauses;

public final class LeadCustomFieldValuesByIdQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SqlCompiledQuery query = (SqlQuery.SqlCompiledQuery) super.buildQuery(uri);
        WhereClauses.Condition leadCondition = ColumnConditions.compare("leads", "_id", "==");
        String[] leadArgs = {uri.getPathSegments().get(1)};
        SqlQuery.SelectBuilder builder = (SqlQuery.SelectBuilder) query;
        builder.where(leadCondition, leadArgs);
        return builder;
    }

    public LeadCustomFieldValuesByIdQuery(BaseContentProvider baseContentProvider, SqlQuery.SqlCompiledQuery sqlCompiledQuery) {
        baseContentProvider.super(sqlCompiledQuery);
    }
}
