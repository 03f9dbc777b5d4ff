/*
 * Selects rows from EmailTemplateHandler.PENDING_UPLOAD_QUERY, used as a subquery, whose id is
 * below zero, with the row count capped by the URI's limit parameter.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.UriQueryUtils;

import sql.Expressions;
import sql.SqlQuery;

public final class NegativeIdQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.FromClause pendingUploads = SqlQuery.select().fromSubquery(EmailTemplateHandler.PENDING_UPLOAD_QUERY);
        Expressions.Builder negativeId = Expressions.column("id");
        negativeId.operator("<");
        Integer zero = 0;
        // The literal 0 is appended after the < operator, which gives the condition id < 0.
        negativeId.sql.append(zero.toString());
        SqlQuery.SelectBuilder query = ((SqlQuery.FromClauseImpl) pendingUploads).builder;
        query.where(negativeId, new Object[0]);
        // The limit parameter is unwrapped with get(), so this query expects the URI to carry one.
        query.limit(UriQueryUtils.getLimitParameter(uri).get());
        return query;
    }

    public NegativeIdQuery(BaseContentProvider provider) {
        provider.super();
    }
}
