package app.sync;

import kotlin.collections.CollectionsKt;
import com.google.common.collect.ImmutableList;

import java.util.List;

import app.schema.IndexKey;
import migrations.Migrations;

public final class SyncTables {
    public static final Migrations.TableDefinition changesTable;

    public static final Migrations.TableDefinition notSyncedObjectsTable;

    static {
        ImmutableList columns =
                ImmutableList.copyOf(
                        new Migrations.ColumnOrConstraint[]{
                                new Migrations.Column("id", "INTEGER PRIMARY KEY AUTOINCREMENT"),
                                new Migrations.Column("resource_local_id", "INTEGER NOT NULL"),
                                new Migrations.Column("resource_table", "TEXT NOT NULL"),
                                new Migrations.Column("timestamp", "INTEGER NOT NULL DEFAULT (strftime('%s', 'now') * 1000)"),
                                new Migrations.Column("operation", "TEXT NOT NULL"),
                                new Migrations.Column("metadata", "TEXT")
                        });

        changesTable = new Migrations.TableDefinition("changes", columns, 0);

        ImmutableList columns2 =
                ImmutableList.copyOf(
                        new Migrations.ColumnOrConstraint[]{
                                new Migrations.Column("resource_local_id", "INTEGER NOT NULL"),
                                new Migrations.Column("resource_table", "TEXT NOT NULL"),
                                new Migrations.Column("timestamp", "INTEGER NOT NULL DEFAULT (strftime('%s', 'now') * 1000)"),
                                new Migrations.Column("because_local_id", "INTEGER NOT NULL"),
                                new Migrations.Column("because_table", "TEXT NOT NULL"),
                                new Migrations.Column("last_error", "TEXT"),
                                new Migrations.Column("errors_count", "INTEGER NOT NULL DEFAULT 0"),
                                new Migrations.Constraint("UNIQUE(resource_local_id, resource_table, because_local_id, because_table ) ON CONFLICT IGNORE")
                        });

        notSyncedObjectsTable = new Migrations.TableDefinition("not_synced_objects", columns2, 0);
    }

    /**
     * Index column order follows lookups: not_synced_objects is keyed by local id first, and
     * changes by table first.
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


    public static final Migrations.TableDefinition getChangesTable() {
        return changesTable;
    }

    public static final Migrations.TableDefinition getNotSyncedObjectsTable() {
        return notSyncedObjectsTable;
    }
}
