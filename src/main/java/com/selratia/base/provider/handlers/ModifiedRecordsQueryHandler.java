/*
 * Selects rows from the pending-upload subquery defined by EmailTemplateHandler that have a
 * positive id, modified_flag 1 and deleted_flag 0, capped at the limit carried by the URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.provider.ProviderTables.ProviderTable;
import com.selratia.base.util.UriQueryUtils;
import sql.Expressions;
import sql.Expressions.Expression;
import sql.SqlQuery;
import sql.SqlQuery.FromClause;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectQuery;
import sql.SqlQuery.SqlCompiledQuery;

public final class ModifiedRecordsQueryHandler extends BaseContentProvider<ProviderTable>.EntityHandler {
    @Override
    public final SqlCompiledQuery buildQuery(Uri uri) {
        FromClause from = SqlQuery.newSelect().fromSubquery(EmailTemplateHandler.PENDING_UPLOAD_QUERY);
        // Each comparison value is appended to the expression as literal SQL text, so no arguments
        // are bound and empty argument arrays are passed.
        Expression idPositive = Expressions.column("id");
        idPositive.op(">");
        Integer zero = 0;
        idPositive.sql.append(zero.toString());
        SelectBuilder builder = ((SelectQuery) from).builder;
        builder.where(idPositive, new Object[0]);
        Expression modified = Expressions.column("modified_flag");
        modified.op("==");
        Integer one = 1;
        modified.sql.append(one.toString());
        builder.whereRaw(modified);
        Expression notDeleted = Expressions.column("deleted_flag");
        notDeleted.op("==");
        Integer notDeletedValue = 0;
        notDeleted.sql.append(notDeletedValue.toString());
        // The limit parameter is read with get(), so the URI is expected to carry one.
        return builder.whereRaw(notDeleted).limit(UriQueryUtils.getLimitParameter(uri).get());
    }

    /**
     * The qualified super call binds this handler to the given provider as its enclosing instance.
     */
    public ModifiedRecordsQueryHandler(BaseContentProvider baseContentProvider) {
        baseContentProvider.super();
    }
}
