/*
 * Answers deal queries against the deals_for_markers view, building one select in steps. The view
 * is first narrowed by the model filter, clustering and map bounds taken from the uri, then the
 * projection is set, and finally the caller's selection, args and sort order are added before
 * handler.runQuery executes it.
 */
package com.selratia.base.provider.handlers;

import android.database.Cursor;
import android.net.Uri;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import com.google.common.collect.Iterables;
import app.filters.FilterableModel;
import norderen.BoundsFilter;
import norderen.ClusterQueryBuilder;
import sql.SqlQuery;

public final class DealsQueryHandler extends BaseContentProvider.QueryHandler {
    public final DealsContentHandler handler;

    public DealsQueryHandler(final DealsContentHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Cursor query(final Uri uri,
                        final String[] projection,
                        final String selection,
                        final String[] selectionArgs,
                        final String sortOrder) {
        final SqlQuery.FromClause select = SqlQuery.select().from("deals_for_markers");

        handler.brivaRo.applyFilter("deals_for_markers", uri, select, FilterableModel.DEAL, handler.helper.getReadableDatabase());
        ClusterQueryBuilder.applyClustering(select, uri);
        BoundsFilter.applyBounds(select, uri);

        // A null projection selects every column of the view.
        if (projection == null) {
            ((SqlQuery.SelectQuery) select).selectAll();
        } else {
            ArrayList<String> updatedProjection = Lists.newArrayList(projection);

            // Id columns are qualified with the view name to avoid ambiguity with joined tables.
            final int idIndex = updatedProjection.indexOf("_id");
            if(idIndex >= 0) {
                updatedProjection.set(idIndex, new StringBuilder()
                        .append("deals_for_markers")
                        .append(".")
                        .append("_id")
                        .append(" AS ")
                        .append("_id")
                        .toString()
                );
            }

            // Only the first occurrence of each name is rewritten; for example ["id", "title",
            // "_id"] becomes ["deals_for_markers.id AS id", "title", "deals_for_markers._id AS
            // _id"].
            final int idIndex2 = updatedProjection.indexOf("id");
            if(idIndex2 >= 0) {

                updatedProjection.set(idIndex2, new StringBuilder()
                        .append("deals_for_markers")
                        .append(".")
                        .append("id")
                        .append(" AS ")
                        .append("id")
                        .toString()
                );
            }

            ((SqlQuery.SelectQuery) select).columns(Iterables.toArray(updatedProjection, String.class));
        }

        SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) select).builder;
        // The caller's selection is added as raw SQL with its args, on top of the conditions
        // derived from the uri.
        builder.whereRaw(selection, selectionArgs);
        // Any limit already set on the builder is dropped, so every matching row is returned.
        builder.clearLimit();
        builder.orderBy = sortOrder;

        return handler.runQuery(builder);
    }
}
