package app.sync.changes;

import com.selratia.base.api.model.Entity;

/**
 * An assignment error: the owner the entity was assigned to and the resources, as JSON text, that
 * the owner may not reach.
 */
public final class SyncItemError extends SyncError {
    public final long userId;
    public final String name;

    public SyncItemError(Class<? extends Entity> modelClass, Long id, Long externalClientId, String metadata, long userId, String name) {
        super(modelClass, id, externalClientId, metadata);
        this.userId = userId;
        this.name = name;
    }
}
