/*
 * Narrows the path-segment handler's query to rows with id below zero and deleted_flag 0, with an
 * optional limit taken from the URI.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.util.UriQueryUtils;

import app.content.sources.QueryHelpers;
import sql.SqlQuery;
import sql.WhereClauses;

public final class PreviousRowsQueryHandler extends LastPathSegmentHandler.PathSegmentQuery {

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SqlCompiledQuery q = super.buildQuery(uri);
        // A negative id is the opposite test to ModifiedNotDeletedQueryHandler, which keeps ids
        // above zero.
        WhereClauses.Expression idBelowZero = WhereClauses.column("id");
        idBelowZero.op("<");
        Integer zero = 0;
        idBelowZero.sql.append(zero.toString());
        Object[] noArgs = new Object[0];
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery)q).builder;
        builder.where(idBelowZero, noArgs);
        WhereClauses.Expression notDeleted = WhereClauses.column("deleted_flag");
        QueryHelpers.equalsNumber(0, notDeleted);
        builder.where(notDeleted);
        // Without a limit parameter in the URI, orNull passes null to limit().
        q = builder.limit(UriQueryUtils.getLimitParameter(uri).orNull());
        return q;
    }

    public PreviousRowsQueryHandler(BaseContentProvider provider) {
        super(provider);
    }
}
