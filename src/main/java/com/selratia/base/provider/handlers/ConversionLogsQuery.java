/*
 * Builds the entity query for conversion logs: rows of conversion_logs with a negative id, capped
 * by the URI's limit parameter, with EmailTemplateHandler's null filters added.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;

public final class ConversionLogsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public ConversionLogsQuery(BaseContentProvider p) {
        // The qualified super call binds this inner handler to the provider p.
        p.super();
    }

    @SuppressWarnings("unchecked")
    @Override
    public sql.SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        final sql.SqlQuery.FromClause conversionLogs = sql.SqlQuery.select().from("conversion_logs");
        final sql.WhereClauses.Condition negativeId = sql.WhereClauses.column("id");
        negativeId.operator("<");
        // The 0 is appended as SQL text, giving id < 0.
        negativeId.expression.append("0");
        final sql.SqlQuery.SelectBuilder query = ((sql.SqlQuery.SelectQuery) conversionLogs).builder;
        query.where(negativeId, new Object[0]);

        query.limit(UriQueryUtils.getLimitParameter(uri).get());

        EmailTemplateHandler.addNullFilters(query);
        return query;
    }
}
