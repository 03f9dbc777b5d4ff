/*
 * Answers column questions about a model's table using the migration schema info. It takes the
 * column names and model data from a SyncAwarenessConfiguration. hasColumns looks up the table's
 * columns, and needsCreation builds its answer on hasColumns.
 */
package app.sync;

import kotlin.collections.ArraysKt;
import java.util.Collection;

import com.google.common.collect.ImmutableSet;
import model.ChangeEvent;
import bl.Migrations;
import query.observe.ModelCollection;

/**
 * Checks which models carry the columns used by the sync.
 */
public final class SyncAwarenessFilter {
    public final Migrations.MigrationInfo table;
    public final SyncColumns syncColumns;
    public final ModelCollection<? extends ChangeEvent> modelGraph;
    public final ImmutableSet postingModels;


    public SyncAwarenessFilter(
            SyncAwarenessConfiguration syncAwarenessConfiguration,
            Migrations.MigrationInfo migrationV3Schema
    ) {
        this.table = migrationV3Schema;
        this.syncColumns = syncAwarenessConfiguration.syncColumns;
        this.modelGraph = syncAwarenessConfiguration.modelGraph;
        this.postingModels = syncAwarenessConfiguration.postingModels;
    }

    public final boolean needsCreation(ChangeEvent changeEvent) {
        // Server id and local id columns present, created flag column absent.
        return hasColumns(changeEvent, "id", "_id") &&
                !hasColumns(changeEvent, "created_flag");
    }

    /**
     * Returns true only if every given name is among the table's columns. With no names it returns
     * true, since containsAll of an empty list is true.
     */
    public final boolean hasColumns(ChangeEvent changeEvent, String... columnNames) {
        return this.table.columnsOf(changeEvent.getTableName()).containsAll((Collection<?>) ArraysKt.asList(columnNames));
    }
}
