/*
 * Base of the errors for a rejected entry, holding its model type, ids and error JSON and
 * answering the Entity calls from them.
 */
package app.sync.changes;

import android.content.ContentValues;

import com.selratia.base.api.model.Entity;

/**
 * A response entry that the server rejected: its model type, its ids and the errors as JSON text.
 */
public abstract class SyncError implements Entity {
    public final Class<? extends Entity> modelClass;
    public final Long id;
    public final Long externalClientId;
    public final String metadata;

    public SyncError(Class<? extends Entity> modelClass, Long id, Long externalClientId, String metadata) {
        this.modelClass = modelClass;
        this.id = id;
        this.externalClientId = externalClientId;
        this.metadata = metadata;
    }

    public final Long getRemoteId() {
        // The server id wins over the client id when both are set.
        return this.id != null ? this.id : this.externalClientId;
    }

    public final String getMetadata() {
        return this.metadata;
    }

    @Override
    public final long getId() {
        Long remoteId = getRemoteId();
        // With id null and externalClientId 7 this returns 7; with both null it returns 0.
        return remoteId != null ? remoteId : 0L;
    }

    @Override
    public final Long getExternalClientId() {
        return this.externalClientId;
    }

    @Override
    public final ContentValues toContentValues() {
        // An error has no row values, so this always throws.
        throw new UnsupportedOperationException("A sync error of " + this.modelClass.getName() + " has no row values");
    }
}
