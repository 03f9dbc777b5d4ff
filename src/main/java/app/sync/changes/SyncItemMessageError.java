package app.sync.changes;

import com.selratia.base.api.model.Entity;

/**
 * Errors that are not an object, kept as their JSON text.
 */
public final class SyncItemMessageError extends SyncError {
    public SyncItemMessageError(Class<? extends Entity> modelClass, Long id, Long externalClientId, String metadata) {
        super(modelClass, id, externalClientId, metadata);
    }
}
