/*
 * Wraps a SQLite database for sync bookkeeping: a transaction runner with optional timing events,
 * an update that records an error on not_synced_objects rows, a row count of the changes table and
 * an insert into not_synced_objects. The methods other than runInTransaction open no transaction
 * themselves, so callers that need several of them grouped must run them inside runInTransaction.
 */
package app.sync;

import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;
import contentops.ContentValuesHelper;
import kotlin.jvm.functions.Function0;
import cursors.SortOrder;
import org.chalup.microorm.MicroOrm;
import sql.ContentUpdate;
import sql.SqlInsert;
import sql.SqlQuery;
import sql.WhereClauses;

/**
 * Provides API for direct database operations for the sync.
 * This is just a helper around the database.
 */
public final class SyncDatabaseAccess {
    public final SQLiteDatabase database;
    public final SyncColumns syncColumns;
    public final MicroOrm modelRegistry;

    public SyncDatabaseAccess(SQLiteDatabase database, SyncColumns syncColumns, MicroOrm modelRegistry) {
        Intrinsics.checkNotNullParameter(syncColumns, "syncColumns");
        this.database = database;
        this.syncColumns = syncColumns;
        this.modelRegistry = modelRegistry;
    }

    /**
     * Follows the begin, mark-successful, end pattern. If block throws, setTransactionSuccessful
     * is skipped, and endTransaction in finally rolls the work back before the exception
     * propagates. timingLog may be null, and then no events are recorded; with a log, a successful
     * run records six events in order.
     */
    public final <T> T runInTransaction(SyncTimingLog timingLog, Function0<? extends T> block) {
        SQLiteDatabase database = this.database;
        try {
            if (timingLog != null) {
                timingLog.recordEvent("Before transaction start");
            }
            database.beginTransaction();
            if (timingLog != null) {
                timingLog.recordEvent("Transaction started");
            }
            T result = block.invoke();
            if (timingLog != null) {
                timingLog.recordEvent("Transaction block executed");
            }
            database.setTransactionSuccessful();
            if (timingLog != null) {
                timingLog.recordEvent("Transaction successful");
            }
            return result;
        } finally {
            if (timingLog != null) {
                timingLog.recordEvent("Before transaction end");
            }
            this.database.endTransaction();
            if (timingLog != null) {
                timingLog.recordEvent("Transaction ended");
            }
        }
    }

    /**
     * @return Number of error objects marked.
     */
    public final int markSyncError(EntityId.LocalId resourceLocalId, String resourceTable, String errorMessage) {
        Intrinsics.checkNotNullParameter(resourceLocalId, "resourceLocalId");
        Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");

        ContentUpdate update = new ContentUpdate();
        update.table = "not_synced_objects";
        update.put(errorMessage, "last_error");
        // errors_count is raised by a raw SQL expression, so the increment happens in the database
        // from the stored value, not from a value read earlier.
        update.putRaw("errors_count", "errors_count + 1");
        // Rows are selected by the because_local_id and because_table columns, not by
        // resource_local_id, and each value is bound through a placeholder rather than written
        // into the SQL.
        WhereClauses.ColumnCondition localIdCondition = WhereClauses.column("because_local_id");
        localIdCondition.operator("==");
        localIdCondition.withPlaceholder();
        Long[] localIdArgs = {resourceLocalId.id};
        update.where(localIdCondition.selection(), localIdCondition.args(localIdArgs));
        WhereClauses.ColumnCondition tableCondition = WhereClauses.column("because_table");
        tableCondition.operator("==");
        tableCondition.withPlaceholder();
        String[] tableArgs = {resourceTable};
        update.where(tableCondition.selection(), tableCondition.args(tableArgs));
        return update.perform(database);
    }

    public final int countChanges() {
        SqlQuery.SelectBuilder builder = SqlQuery.newSelect();
        builder.setWhere(WhereClauses.noConditions());
        builder.selectColumn("COUNT(*) AS changes_count");
        SqlQuery.SelectQuery query = builder.from("changes");

        // The query is SELECT COUNT(*) AS changes_count FROM changes, which yields one row. The
        // value from toOnlyElement is cast to Number and narrowed to int.
        Object count = ((SqlQuery.SelectStatement) query).query.run(database)
                .toOnlyElement(new SortOrder("changes_count", 1));
        Intrinsics.checkNotNullExpressionValue(count, "toOnlyElement(...)");
        return ((Number) count).intValue();
    }

    public final void insertNotSyncedObject(EntityId.LocalId resourceLocalId, String resourceTable, EntityId.LocalId becauseLocalId, String becauseTable, long timestamp) {
        Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");
        Intrinsics.checkNotNullParameter(becauseTable, "becauseTable");

        SqlInsert.SqlInsertBuilder builder = SqlInsert.builder();
        builder.table = "not_synced_objects";
        SqlInsert insert = builder.withValue(resourceLocalId.value, "resource_local_id");

        ContentValuesHelper.put(insert.values, resourceTable, "resource_table");
        ContentValuesHelper.put(insert.values, becauseLocalId.value, "because_local_id");
        ContentValuesHelper.put(insert.values, becauseTable, "because_table");
        ContentValuesHelper.put(insert.values, timestamp, "timestamp");
        // The table's UNIQUE constraint with ON CONFLICT IGNORE means inserting the same resource
        // and because pair twice leaves a single row. timestamp is set from the argument here, so
        // the column default is not used.
        database.insert(insert.table, null, insert.values);
    }
}
