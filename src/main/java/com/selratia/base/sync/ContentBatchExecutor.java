/*
 * Sync task that gathers pending-row deletions for every model table into one batch and applies it
 * through the content resolver in a single call. Two passes run over all models, mode 0 first and
 * then mode 1, and both append DeleteBuilders to the same batch.
 */
package com.selratia.base.sync;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderTables;
import contentops.BatchOperations2;

public final class ContentBatchExecutor implements SyncTask {
    public final SyncEnvironment environment;

    public ContentBatchExecutor(SyncEnvironment syncEnvironment) {
        this.environment = syncEnvironment;
    }

    @Override // com.selratia.base.sync.SyncTask
    public final void execute() {
        SyncEnvironment syncEnvironment = this.environment;
        BatchOperations2 batchOperations = new BatchOperations2();
        // Both collectors share this batch, so the apply below submits the deletions from both
        // passes together.
        ProviderTables.engageQueries.forEachModel(new PendingRowCollector(syncEnvironment, batchOperations, 0));
        ProviderTables.engageQueries.forEachModel(new PendingRowCollector(syncEnvironment, batchOperations, 1));
        try {
            if (false) {
                throw (RemoteException) null;
            }
            if (false) {
                throw (OperationApplicationException) null;
            }
            batchOperations.apply(syncEnvironment.contentResolver);
        } catch (RemoteException | OperationApplicationException e) {
            // Batch failures are rethrown unchecked because execute declares no checked
            // exceptions.
            throw new RuntimeException(e);
        }
    }
}
