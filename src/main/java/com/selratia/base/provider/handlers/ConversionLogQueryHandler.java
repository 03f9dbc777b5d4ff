/*
 * Builds the read query for conversion log rows that are marked modified, have a positive id and
 * are not deleted, with the row count capped by the limit taken from the uri. The three conditions
 * are added one after another to the same select builder, so each later where call narrows the
 * ones before it. The finished limited query goes through EmailTemplateHandler.addNullFilters
 * before it is returned.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;
import sql.SqlQuery;
import sql.WhereClauses;

public final class ConversionLogQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
    public ConversionLogQueryHandler(BaseContentProvider provider) {
        provider.super();
    }

    @Override // com.selratia.base.provider.handlers.HandlerContentProvider.EntityHandler
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.TableSelection from = SqlQuery.select().from("conversion_logs");
        // modified_flag == 1
        WhereClauses.Expression modifiedFlag = WhereClauses.column("modified_flag");
        modifiedFlag.appendOperator("==");
        modifiedFlag.sql.append(Integer.valueOf(1).toString());
        // The builder is taken from the select once, so the three conditions and the limit all
        // build up on a single query.
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) from).builder;
        builder.where(modifiedFlag, new Object[0]);
        // id > 0
        WhereClauses.Expression positiveId = WhereClauses.column("id");
        positiveId.appendOperator(">");
        positiveId.sql.append(Integer.valueOf(0).toString());
        builder.where(positiveId);
        // deleted_flag == 0
        WhereClauses.Expression notDeleted = WhereClauses.column("deleted_flag");
        notDeleted.appendOperator("==");
        notDeleted.sql.append(Integer.valueOf(0).toString());
        // When the optional from getLimitParameter is empty, orNull passes null to limit.
        SqlQuery.LimitedQuery query = builder.where(notDeleted).limit(UriQueryUtils.getLimitParameter(uri).orNull());
        EmailTemplateHandler.addNullFilters(query);
        return query;
    }
}
