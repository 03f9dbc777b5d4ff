/*
 * Serves feed queries. It takes bounds for the URI from the ChildRelation and asks FeedRegistry
 * for the compiled feed query. It can wrap that query to apply the caller's raw selection, and a
 * limit parameter adds newest-first ordering with a row cap. Projection and sortOrder must be
 * null.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.feeder.provider.FeedRegistry;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.UriQueryUtils;

import checks.Preconditions;
import optional.Optional;
import sql.SqlQuery;

public final class FeedQueryHandler extends BaseContentProvider.QueryHandler {
    public final ChildRelation handler;

    public FeedQueryHandler(ChildRelation handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkArgument(projection == null);
        Preconditions.checkArgument(sortOrder == null);
        ChildRelation relation = this.handler;
        HybridId bounds = ChildRelation.boundsFor(relation, uri);
        SqlQuery.SqlCompiledQuery query = FeedRegistry.queryFor(uri, relation.resolver, bounds);
        // The selection is applied on an outer select around the feed query, so it can only refer
        // to columns that query exposes.
        if (selection != null) {
            SqlQuery.SelectBuilder builder = ((SqlQuery.SelectStep) SqlQuery.select().fromCompiled(query)).builder;
            query = builder;
            builder.whereRaw(selection, selectionArgs);
        }
        Optional<Integer> limit = UriQueryUtils.getLimitParameter(uri);
        if (limit.isPresent()) {
            // A limit always comes with ordering by feed_date descending, so the newest rows are
            // kept. With no limit, the query is left unordered here.
            SqlQuery.SelectBuilder ordered = (SqlQuery.SelectBuilder) query.orderBy("feed_date");
            ordered.orderDirection = " DESC";
            ordered.limit(limit.get().intValue());
        }
        return query.query(relation.databaseHelper.getReadableDatabase());
    }
}
