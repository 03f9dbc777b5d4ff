/*
 * Lists soft-deleted rows. It takes the superclass's query for the URI, narrows it to rows with a
 * positive id and deleted_flag 1, and caps it by the URI's limit parameter.
 */
package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.util.UriQueryUtils;

import sql.SqlQuery;
import sql.WhereClauses;

public final class DeletedFlagQueryHandler extends LastPathSegmentHandler.PathSegmentQuery {

    public DeletedFlagQueryHandler(BaseContentProvider provider) {
        super(provider);
    }

    @Override
    public final SqlQuery.SelectBuilder buildQuery(Uri uri) {
        SqlQuery.SelectBuilder query = (SqlQuery.SelectBuilder) super.buildQuery(uri);
        WhereClauses.Expression positiveId = WhereClauses.column("id");
        positiveId.operator(">");
        positiveId.sql.append(0);
        SqlQuery.Builder builder = ((SqlQuery.Step) query).builder;
        builder.where(positiveId);
        WhereClauses.Expression deleted = WhereClauses.column("deleted_flag");
        deleted.operator("==");
        deleted.sql.append(1);
        builder.where(deleted);
        // A URI without a limit parameter passes null here.
        return builder.limit(UriQueryUtils.getLimitParameter(uri).orNull());
    }

}
