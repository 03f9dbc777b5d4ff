/*
 * Maintains the recently visited objects table. The insert handler adds a row, then deletes rows
 * whose local_resource_id is not among those of the 20 rows with the latest visited_at, and
 * returns the new row's URI. The query handler reads the 20 latest rows by visited_at. The
 * constructor itself registers no paths.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.selratia.base.api.model.RecentlyVisitedObject;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;

import sql.ContentDelete;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.WhereClauses;
import provider.ChangeUriResolver;

public final class RecentlyVisitedHandler extends BaseTableHandler {

    public RecentlyVisitedHandler(final SQLiteOpenHelper sqh, final ContentResolver resolver, final ChangeUriResolver cur) {
        super(sqh, resolver, cur);
    }

    /**
     * The insert runs first, so the new row's visited_at already counts when the newest rows are
     * chosen for pruning.
     */
    public final class RecentlyVisitedInsertHandler extends BaseContentProvider.InsertHandler {
        @Override
        public final Uri insert(final Uri uri, final ContentValues values) {
            final SqlInsert.Builder insertBuilder = SqlInsert.builder();
            insertBuilder.table = "recently_visited_objects";
            final SqlInsert sqlInsert = insertBuilder.build(values);
            final SQLiteOpenHelper helper = RecentlyVisitedHandler.this.helper;
            final long modelLocalId = sqlInsert.insert(helper.getWritableDatabase());

            // the 20 most recently visited objects
            final SqlQuery.SelectBuilder recentIds = (SqlQuery.SelectBuilder) ((SqlQuery.FromStepImpl) EngageValueFunction
                    .selectColumnFrom("local_resource_id", "recently_visited_objects")).orderBy("visited_at");
            recentIds.orderDirection = " DESC";
            // Example: with 21 distinct local_resource_id values, the row with the oldest
            // visited_at falls outside the 20 and is deleted. If an id appears twice among the
            // newest 20, fewer distinct ids are kept.
            recentIds.limit(20);

            // Deletes the rows whose local_resource_id is not among the 20 newest, keeping the
            // table near its 20-row bound.
            final ContentDelete contentDelete = new ContentDelete();
            contentDelete.table = "recently_visited_objects";
            final WhereClauses.Clause localResourceId = WhereClauses.column("local_resource_id");
            // Rows are matched by local_resource_id, not by _id. Older rows that share a kept id
            // therefore survive the delete.
            localResourceId.appendNot();
            localResourceId.subquery(recentIds);
            // The condition has no placeholders, so an empty argument array is passed.
            contentDelete.where(localResourceId.toSql(), localResourceId.args(new Object[0]));
            contentDelete.execute(helper.getWritableDatabase());

            // The id returned by the insert is validated and turned into the RecentlyVisitedObject
            // URI after pruning.
            ProviderContract.validateId(modelLocalId);
            return (ProviderTables.modelRegistry
                    .builderFor(RecentlyVisitedObject.class))
                    .withId(modelLocalId)
                    .build();
        }
    }

    /**
     * Returns at most 20 rows, newest visited_at first, with all columns of
     * recently_visited_objects.
     */
    public final class RecentlyVisitedQueryHandler extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {
        @Override
        public final SqlQuery.CompiledQuery buildQuery(final Uri uri) {
            final SqlQuery.SelectBuilder select = (SqlQuery.SelectBuilder) ((SqlQuery.FromStepImpl) SqlQuery.query()
                    .from("recently_visited_objects")).orderBy("visited_at");
            select.orderDirection = " DESC";
            select.limit(20);
            return select;
        }

        /**
         * The qualified super call makes the given provider the enclosing instance of this inner
         * EntityHandler.
         */
        public RecentlyVisitedQueryHandler(BaseContentProvider handler) {
            handler.super();
        }
    }
}
