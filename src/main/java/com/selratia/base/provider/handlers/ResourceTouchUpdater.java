/*
 * Collects flag columns for one resource's smart attributes row and writes them in bindResolver.
 * It updates the row, or inserts it when none matched, then notifies the table's URI. The builder
 * methods only fill pendingValues. values is only read, to decide whether the first outgoing touch
 * flag is added.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.relations.EntityKey;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.WhereClauses;
import sql.WhereClauses.Condition;

public final class ResourceTouchUpdater implements ChainableResolverBuilder {
    public final SQLiteDatabase database;
    public final EntityKey resource;
    public final ContentValues values;
    /**
     * Starts out holding resource_id, so the same values can both update the row and create it,
     * keyed to the resource.
     */
    public final ContentValues pendingValues;

    public ResourceTouchUpdater(SQLiteDatabase database, EntityKey resource, ContentValues values) {
        this.database = database;
        this.resource = resource;
        this.values = values;
        this.pendingValues = new ContentValues();
        this.pendingValues.put("resource_id", Long.valueOf(resource.entityId));
    }

    @Override
    public final ChainableResolverBuilder withDistinct() {
        // Delegates to withSortOrder with the first outgoing touch column, so that flag is set to
        // 1 only when values has no non-null entry for it.
        withSortOrder("first_outgoing_touch_after_last_incoming_touch_at");
        return this;
    }

    @Override
    public final ChainableResolverBuilder withFilter(String column) {
        this.pendingValues.put(column, (Integer) 1);
        return this;
    }

    @Override
    public final ChainableResolverBuilder withSortOrder(String column) {
        // values.get returns null both for a missing key and for a null entry; when values holds
        // any non-null value under this key, pendingValues is left unchanged.
        if (this.values.get("first_outgoing_touch_after_last_incoming_touch_at") == null) {
            this.pendingValues.put(column, (Integer) 1);
        }
        return this;
    }

    // Updates the resource's row, inserting it when no row was updated, then notifies observers.
    @Override
    public final void bindResolver(ContentResolver contentResolver) {
        ContentUpdate contentUpdate = new ContentUpdate();
        EntityKey entityKey = this.resource;
        String entityType = entityKey.entityType;
        contentUpdate.table = SmartAttributesTables.smartAttributesTable(entityType);
        Condition resourceCondition = WhereClauses.column("resource_id");
        resourceCondition.isEqualTo(WhereClauses.literal(entityKey.entityId));
        contentUpdate.where(resourceCondition.toSelection(), resourceCondition.toSelectionArgs(new Object[0]));
        ContentValues contentValues = this.pendingValues;
        contentUpdate.setValues(contentValues);
        SQLiteDatabase sqLiteDatabase = this.database;
        // When no row matched resource_id, the same pendingValues, including resource_id, are
        // inserted as a new row in the table chosen by entity type.
        if (contentUpdate.execute(sqLiteDatabase) <= 0) {
            SqlInsert.SqlInsertBuilder insertBuilder = SqlInsert.into();
            insertBuilder.table = SmartAttributesTables.smartAttributesTable(entityType);
            SqlInsert insert = insertBuilder.withValues(contentValues);
            ContentValues insertValues = insert.values;
            sqLiteDatabase.insert(insert.table, null, insertValues);
        }
        // Passing false for syncToNetwork notifies observers without requesting a sync.
        contentResolver.notifyChange(SmartAttributesTables.smartAttributesUri(entityType), null, false);
    }
}
