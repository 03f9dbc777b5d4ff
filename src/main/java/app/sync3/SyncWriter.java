package app.sync3;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import app.sync2.SyncData;
import contentops.BatchOperations2;

/**
 * Sync callbacks for one entity type; onSyncFinished runs after the batch is applied.
 */
public interface SyncWriter<T> {
    void onSyncFinished(SyncData syncData) throws OperationApplicationException, RemoteException;

    void update(T entity, BatchOperations2 batch);

    void write(T entity, BatchOperations2 batch);

    /**
     * Removes by server id when only the id is known.
     */
    void deleteById(String id, BatchOperations2 batch);

}
