/*
 * Adds delete operations to a batch owned by the caller, which applies it later, so accept itself
 * changes no data. A table is targeted only when the column list from the environment's migration
 * info contains every column its filter uses.
 */
package com.selratia.base.sync;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import contentops.BatchOperations2;
import contentops.DeleteBuilder;
import query.SelectionBuilder;
import query.observe.Consumer;
import model.ChangeEvent;
import bl.Migrations;

import java.util.Arrays;

// Mode 0 queues deletion of rows created and deleted locally; any other mode
// queues deletion of unsynced deleted rows in tables without a created flag.
public final class PendingRowCollector implements Consumer {
    /**
     * Shared with the other collector; entries are only appended here.
     */
    public final BatchOperations2 batch;
    public final SyncEnvironment environment;
    /**
     * 0 selects the first pass below, and every other value selects the second.
     */
    public final int operationType;

    public PendingRowCollector(SyncEnvironment syncEnvironment, BatchOperations2 batchOperations, int i) {
        this.operationType = i;
        this.environment = syncEnvironment;
        this.batch = batchOperations;
    }

    @Override
    public final void accept(Object o) {
        ChangeEvent changeEvent = (ChangeEvent) o;
        int i = this.operationType;
        if (i == 0) {
            // product_templates is left out of the first pass even when it has all four columns.
            boolean equals = changeEvent.getTableName().equals("product_templates");
            Migrations.MigrationInfo migrationInfo = this.environment.dataStore;
            String tableName = changeEvent.getTableName();
            if (migrationInfo.getColumns(tableName).containsAll(Arrays.asList("_id", "id", "created_flag", "deleted_flag")) && !equals) {
                Uri d = ProviderContract.tableUri(changeEvent.getTableName());
                DeleteBuilder deleteBuilder = new DeleteBuilder(d);
                SelectionBuilder selection = deleteBuilder.selection;
                selection.where("created_flag=?", new Integer[]{1});
                // Both conditions go into one selection, so the delete targets rows whose
                // created_flag and deleted_flag are both 1.
                selection.where("deleted_flag=?", new Integer[]{1});
                this.batch.add(deleteBuilder);
            }
        } else {
            boolean containsAll = this.environment.dataStore.getColumns(changeEvent.getTableName()).containsAll(Arrays.asList("id", "deleted_flag"));
            // Tables that have created_flag are skipped in this pass because the first pass covers
            // them.
            boolean containsAll2 = this.environment.dataStore.getColumns(changeEvent.getTableName()).containsAll(Arrays.asList("created_flag"));
            if (containsAll && !containsAll2) {
                Uri d2 = ProviderContract.tableUri(changeEvent.getTableName());
                DeleteBuilder deleteBuilder2 = new DeleteBuilder(d2);
                SelectionBuilder selection2 = deleteBuilder2.selection;
                // A negative id marks a row that is not yet synced, so together with
                // deleted_flag=1 this matches rows deleted before reaching the server, such as id
                // -5.
                selection2.where("id<?", new Integer[]{0});
                selection2.where("deleted_flag=?", new Integer[]{1});
                this.batch.add(deleteBuilder2);
            }
        }
    }
}
