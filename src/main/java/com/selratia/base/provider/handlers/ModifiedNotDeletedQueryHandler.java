/*
 * Narrows the query that the path-segment handler builds for a URI to rows with id above zero,
 * modified_flag 1 and deleted_flag 0. It also caps the result with the URI's limit parameter when
 * one is given.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.util.UriQueryUtils;

import sql.SqlQuery;
import sql.WhereClauses;

public final class ModifiedNotDeletedQueryHandler extends LastPathSegmentHandler.PathSegmentQuery {

    @Override
    public final SqlQuery.SqlCompiledQuery buildQuery(Uri uri) {
        SqlQuery.SqlCompiledQuery q = super.buildQuery(uri);
        // Each condition's value is appended as literal text after its operator, and each where()
        // call adds another condition to the same builder.
        WhereClauses.Expression idAboveZero = WhereClauses.column("id");
        idAboveZero.op(">");
        Integer zero = 0;
        idAboveZero.sql.append(zero.toString());
        Object[] noArgs = new Object[0];
        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery)q).builder;
        builder.where(idAboveZero, noArgs);
        WhereClauses.Expression modified = WhereClauses.column("modified_flag");
        modified.op("==");
        Integer one = 1;
        modified.sql.append(one.toString());
        builder.where(modified);
        WhereClauses.Expression notDeleted = WhereClauses.column("deleted_flag");
        notDeleted.op("==");
        Integer zero1 = 0;
        notDeleted.sql.append(zero1.toString());
        // orNull turns an absent limit parameter into null before it is handed to limit().
        q = builder.where(notDeleted).limit(UriQueryUtils.getLimitParameter(uri).orNull());
        return q;
    }

    public ModifiedNotDeletedQueryHandler(BaseContentProvider provider) {
        super(provider);
    }
}
