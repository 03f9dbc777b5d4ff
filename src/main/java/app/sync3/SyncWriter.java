package app.sync3;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import app.sync2.SyncData;
import contentops.BatchOperations2;

/**
 * Sync callbacks for one entity type; onPrepare runs before any writes.
 */
public interface SyncWriter<T> {
    void onPrepare(SyncData syncData) throws OperationApplicationException, RemoteException;

    void delete(T entity, BatchOperations2 batch);

    void write(T entity, BatchOperations2 batch);

    /**
     * Removes by server id when only the id is known.
     */
    void deleteById(String id, BatchOperations2 batch);

}
