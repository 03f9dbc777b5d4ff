/*
 * Declares the schema of the two sync bookkeeping tables, changes and not_synced_objects, as
 * Migrations.Table values built once in a static block, plus the index keys for both tables. The
 * changes columns match the @Column names of Change, and SyncDatabaseAccess updates and inserts
 * not_synced_objects rows.
 */
package app.sync;

import kotlin.collections.CollectionsKt;
import com.google.common.collect.ImmutableList;

import java.util.List;

import app.schema.IndexKey;
import bl.Migrations;

public final class SyncTables {
    public static final Migrations.Table changesTable;

    public static final Migrations.Table notSyncedObjectsTable;

    static {
        // The timestamp default is SQLite's current Unix time in seconds times 1000, so default
        // values are milliseconds with a zero sub-second part. id uses AUTOINCREMENT, so ids are
        // not reused after rows are deleted.
        ImmutableList columns =
                ImmutableList.copyOf(
                        new Migrations.ColumnOrConstraint[]{
                                new Migrations.ColumnDefinition("id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                                new Migrations.ColumnDefinition("resource_local_id", "INTEGER NOT NULL"),
                                new Migrations.ColumnDefinition("resource_table", "TEXT NOT NULL"),
                                new Migrations.ColumnDefinition("timestamp", "INTEGER NOT NULL DEFAULT (strftime('%s', 'now') * 1000)"),
                                new Migrations.ColumnDefinition("operation", "TEXT NOT NULL"),
                                new Migrations.ColumnDefinition("metadata", "TEXT")
                        });

        changesTable = new Migrations.Table("changes", columns);

        // The UNIQUE constraint over the resource and because columns, with ON CONFLICT IGNORE,
        // makes a repeated insert of the same four values a silent no-op that leaves last_error
        // and errors_count untouched. errors_count starts at 0, and last_error may be null.
        ImmutableList columns2 =
                ImmutableList.copyOf(
                        new Migrations.ColumnOrConstraint[]{
                                new Migrations.ColumnDefinition("resource_local_id", "INTEGER NOT NULL"),
                                new Migrations.ColumnDefinition("resource_table", "TEXT NOT NULL"),
                                new Migrations.ColumnDefinition("timestamp", "INTEGER NOT NULL DEFAULT (strftime('%s', 'now') * 1000)"),
                                new Migrations.ColumnDefinition("because_local_id", "INTEGER NOT NULL"),
                                new Migrations.ColumnDefinition("because_table", "TEXT NOT NULL"),
                                new Migrations.ColumnDefinition("last_error", "TEXT"),
                                new Migrations.ColumnDefinition("errors_count", "INTEGER NOT NULL DEFAULT 0"),
                                new Migrations.ConstraintDefinition("UNIQUE(resource_local_id, resource_table, because_local_id, because_table ) ON CONFLICT IGNORE")
                        });

        notSyncedObjectsTable = new Migrations.Table("not_synced_objects", columns2);
    }

    /**
     * Each IndexKey is given a table name followed by column names, and the two keys list the
     * resource id and the table in opposite orders.
     */
    public static final List<IndexKey> indexes =
            CollectionsKt.listOf(
                    new IndexKey[]{
                            new IndexKey(
                                    "not_synced_objects",
                                    "resource_local_id",
                                    "resource_table"
                            ),
                            new IndexKey(
                                    "changes", "resource_table",
                                    "resource_local_id"
                            )
                    }
            );


    public static final Migrations.Table getChangesTable() {
        return changesTable;
    }

    public static final Migrations.Table getNotSyncedObjectsTable() {
        return notSyncedObjectsTable;
    }
}
