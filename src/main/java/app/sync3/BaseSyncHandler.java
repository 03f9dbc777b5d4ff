/*
 * Base sync writer that turns one entity into batched provider operations. It inserts the entity's
 * own row at the sync URI, then lets each ModelWriter add child-row operations to the same batch.
 * Subclasses override writeModel, updateModel or onSyncFinished to change how rows are written or
 * what runs after a sync.
 */
package app.sync3;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;

import app.sync2.SyncData;

import com.selratia.base.api.model.Entity;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.DeleteBuilder;

import kotlin.jvm.internal.Intrinsics;

import uris.FuxListener;

public class BaseSyncHandler<T extends Entity> implements SyncWriter<T> {
    public final Uri contentUri;
    /**
     * Writers run in the order they were passed to the constructor.
     */
    public final ModelWriter<T>[] writers;

    public interface ModelWriter<T extends Entity> {
        void write(T model, BatchOperations batcher);
    }

    /**
     * At least a URI or one writer is required. A null URI with writers gives a handler that
     * writes only child rows, and then deleteById does nothing.
     */
    public BaseSyncHandler(Uri uri, ModelWriter<? super T>... writers) {
        this.writers = (ModelWriter<T>[]) (ModelWriter[]) writers;
        if (uri != null || writers.length != 0) {
            // The URI is stored in its sync form via FuxListener.toSyncUri, so every insert and
            // delete here uses that form.
            this.contentUri = uri != null ? FuxListener.toSyncUri(uri) : null;
            return;
        }
        throw new IllegalArgumentException("Creating NOOP BaseObnoTroHandler is not allowed.");
    }

    @Override
    public void deleteById(String id, BatchOperations2 batchOperations2) {
        Intrinsics.checkNotNullParameter(id, "id");
        Uri uri = this.contentUri;
        if (uri != null) {
            DeleteBuilder deleteBuilder = new DeleteBuilder(uri);
            String[] args = {id};
            deleteBuilder.selection.where("id=?", args);
            batchOperations2.add(deleteBuilder);
        }
    }

    @Override
    public void onSyncFinished(SyncData syncData) throws OperationApplicationException, RemoteException {
        Intrinsics.checkNotNullParameter(syncData, "syncData");
    }

    @Override
    public void write(T model, BatchOperations2 batchOperations2) {
        Intrinsics.checkNotNullParameter(model, "model");
        writeModel(model, (BatchOperations) batchOperations2);
    }

    @Override
    public void update(T model, BatchOperations2 batchOperations2) {
        Intrinsics.checkNotNullParameter(model, "model");
        updateModel(model, batchOperations2);
    }

    public void updateModel(T model, BatchOperations2 batchOperations2) {
        writeModel(model, (BatchOperations) batchOperations2);
    }

    /**
     * The main row is queued before any child operations, so the batch applies the parent insert
     * first.
     */
    public void writeModel(T model, BatchOperations batchOperations) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(batchOperations, "batcher");
        Uri uri = this.contentUri;
        if (uri != null) {
            ContentInsertBuilder insert = ContentBuilderFactory.insert(uri);
            ContentValues values = model.toContentValues();
            insert.values.putAll(values);
            batchOperations.add(insert);
        }
        for (ModelWriter<T> modelWriter : this.writers) {
            modelWriter.write(model, batchOperations);
        }
    }
}
