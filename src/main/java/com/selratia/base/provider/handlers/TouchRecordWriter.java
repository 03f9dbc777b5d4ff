/*
 * Builds up touch-tracking values for one entity and writes them to its smart-attributes row. Each
 * builder call changes the same ContentValues and returns this, so calls chain and their effects
 * add up. bindResolver then reads the entity's current row and, if one exists, copies it into the
 * backup table. It then updates the row by resource_id, inserts it when no row was updated, and
 * notifies the smart-attributes URI.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import optional.Optional;
import com.selratia.base.util.ModelRegistry;
import cursors.SafeCursor;
import org.chalup.microorm.MicroOrm;
import app.relations.EntityKey;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.WhereClauses;
import app.touch.TouchSummary;

import java.util.ArrayList;

public final class TouchRecordWriter implements FilterBuilder {

    public final SQLiteDatabase database;

    public final EntityKey target;

    /**
     * The caller's map, changed in place by every builder call and used directly as the update and
     * insert payload.
     */
    public final ContentValues values;

    public TouchRecordWriter(SQLiteDatabase database, EntityKey target, ContentValues values) {
        this.database = database;
        this.target = target;
        this.values = values;
    }

    @Override
    public final FilterBuilder copy() {
        // No new object is made; the incoming-touch timestamp is cleared to null and the same
        // writer is returned.
        values.putNull("first_incoming_touch_after_last_outgoing_touch_at");
        return this;
    }

    @Override
    public final FilterBuilder withTypeAndName(Long value, String column) {
        // Stores the value under the given column, replacing any earlier value.
        values.put(column, value);
        return this;
    }

    @Override
    public final FilterBuilder reset() {
        final ContentValues ctx = this.values;
        final String key = "number_of_outgoing_calls_after_last_incoming_touch";
        Long count = ctx.getAsLong(key);
        // A missing or null count is treated as 0, so the first call stores 1, and a stored 2
        // becomes 3.
        ctx.put(key, (count == null ? 0 : count) + 1);
        return this;
    }

    @Override
    public final FilterBuilder withId(Long time) {
        final ContentValues ctx = this.values;
        final String key = "first_outgoing_touch_after_last_incoming_touch_at";
        // Only the first supplied time is kept; a key that is absent or holds null is filled, and
        // later calls leave it unchanged.
        if (ctx.get(key) == null) {
            ctx.put(key, time);
        }
        return this;
    }

    @Override
    public final void bindResolver(ContentResolver contentResolver) {
        final EntityKey key = this.target;
        String entityType = key.entityType;
        long id = key.entityId;

        SqlQuery.SelectBuilder query =
                ((SqlQuery.FromImpl) SqlQuery.select().from(SmartAttributesTables.smartAttributesTable(entityType))).builder;
        // The read is limited to this resource's row or rows, with an id above 0.
        query.where("resource_id=?", new Long[]{id});
        query.where("id>?", new Integer[]{0});
        SafeCursor cursor = query.execute(database);
        MicroOrm microOrm = ModelRegistry.adapters;
        com.google.common.collect.FluentIterable summaries;
        try {
            ArrayList list = new ArrayList<>();
            // moveToPosition returns false past the last row, ending the loop; the finally block
            // closes the cursor even if mapping throws.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(microOrm.fromCursor(cursor, TouchSummary.class));
            }
            summaries = com.google.common.collect.FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        // Only the first mapped row is used; with no rows the Optional is absent and the backup
        // step is skipped.
        Optional summary = Optional.fromNullable(summaries.first().orNull());

        // The existing summary row is copied into the touch table before it gets overwritten
        if (summary.isPresent()) {
            final ContentValues cv = microOrm.toContentValues((TouchSummary) summary.get());
            // The resource id is set so the backup row stays tied to its entity.
            cv.put("resource_id", Long.valueOf(id));
            SqlInsert.Builder insert = SqlInsert.builder();
            insert.table = SmartAttributesTables.backupTable(entityType);
            insert.withValues(cv).executeOn(database);
        }

        Long resourceId = id;
        ContentValues cv = values;
        // Setting resource_id in the payload makes the fallback insert create a row keyed to this
        // entity.
        cv.put("resource_id", resourceId);
        ContentUpdate update = new ContentUpdate();
        update.table = SmartAttributesTables.smartAttributesTable(entityType);
        update.set(cv);
        WhereClauses.Builder clause = WhereClauses.column("resource_id");
        clause.eq(WhereClauses.argument(id));
        update.where(clause.selection(), clause.selectionArgs(new Object[0]));
        int updated = update.execute(database);
        // Together the update and insert form an upsert: zero updated rows means the entity has no
        // row yet.
        if (updated == 0) {
            SqlInsert.Builder insert = SqlInsert.builder();
            insert.table = SmartAttributesTables.smartAttributesTable(entityType);
            SqlInsert sqlInsert = insert.withValues(cv);
            database.insert(sqlInsert.table, null, sqlInsert.values);
        }
        // Notifies after the write, with no observer to skip and syncToNetwork set to false.
        contentResolver.notifyChange(SmartAttributesTables.smartAttributesUri(entityType), null, false);
    }
}
