/*
 * When a content resolver is bound, reconciles one resource's rows in an entity type's smart
 * attributes tables. It reads the resource's rows from the backup table. If any exist, it copies
 * the first into the main table and deletes the backup rows; otherwise it deletes the resource's
 * main-table rows that have a negative id. In both cases it ends by notifying the entity type's
 * smart attributes uri.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import cursors.SafeCursor;
import optional.Optional;
import app.relations.EntityKey;
import sql.ContentDelete;
import sql.ContentUpdate;
import sql.SqlQuery;
import sql.WhereClauses;
import app.touch.TouchSummary;

/**
 * Holds the database and the resource key given at construction; all work happens when
 * bindResolver is called.
 */
public final class ResourceBookingsHandler implements ContentResolverConsumer {
    public final SQLiteDatabase database;
    public final EntityKey resourceRef;

    public ResourceBookingsHandler(SQLiteDatabase database, EntityKey resourceRef) {
        this.database = database;
        this.resourceRef = resourceRef;
    }

    @Override
    public final void bindResolver(ContentResolver resolver) {
        EntityKey resourceRef = this.resourceRef;
        Long l = resourceRef.entityId;
        SqlQuery.SelectBuilder select = SqlQuery.select();
        String entityType = resourceRef.entityType;
        SqlQuery.FromClause from = select.from(SmartAttributesTables.backupTable(entityType));
        WhereClauses.Condition resourceCondition = WhereClauses.column("resource_id");
        // The resource id is bound inside the condition through WhereClauses.arg, so where is
        // given an empty argument array.
        resourceCondition.eq(WhereClauses.arg(l));
        Object[] noArgs = new Object[0];
        SqlQuery.SelectBuilder query = ((SqlQuery.SelectQuery) from).builder;
        query.where(resourceCondition, noArgs);
        SQLiteDatabase database = this.database;
        SafeCursor cursor = query.perform(database);
        FluentIterable summaries;
        try {
            ArrayList list = new ArrayList<>();
            // Every backup row is read, although only the first one is used below.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(ModelRegistry.adapters.fromCursor(cursor, TouchSummary.class));
            }
            summaries = FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        // An empty result gives an absent Optional and takes the else branch.
        Optional first = Optional.fromNullable(summaries.first().orNull());
        if (first.isPresent()) {
            // move the pending row into the main table, then drop it from its source
            TouchSummary touchSummary = (TouchSummary) first.get();
            ContentUpdate update = new ContentUpdate();
            update.table = SmartAttributesTables.smartAttributesTable(entityType);
            // This is an update, so it changes every main-table row with this resource_id; when
            // none exists, nothing is written, yet the backup rows are still deleted.
            update.values(ModelRegistry.adapters.toContentValues(touchSummary));
            WhereClauses.Condition updateCondition = WhereClauses.column("resource_id");
            updateCondition.eq(WhereClauses.arg(l));
            Object[] updateArgs = new Object[0];
            update.where(updateCondition.getSelection(), updateCondition.getSelectionArgs(updateArgs));
            update.perform(database);
            // The delete runs after the update and removes all backup rows of the resource,
            // including any beyond the first.
            ContentDelete delete = new ContentDelete();
            delete.table = SmartAttributesTables.backupTable(entityType);
            WhereClauses.Condition deleteCondition = WhereClauses.column("resource_id");
            deleteCondition.eq(WhereClauses.arg(l));
            Object[] deleteArgs = new Object[0];
            delete.where(deleteCondition.getSelection(), deleteCondition.getSelectionArgs(deleteArgs));
            delete.perform(database);
        } else {
            // nothing pending: remove rows of the resource that have no server id yet
            ContentDelete delete = new ContentDelete();
            delete.table = SmartAttributesTables.smartAttributesTable(entityType);
            delete.where("resource_id=?", new Long[]{l});
            delete.where("id<?", new Integer[]{0});
            delete.perform(database);
        }
        // Observers are notified in both branches.
        resolver.notifyChange(SmartAttributesTables.smartAttributesUri(entityType), null, false);
    }
}
