package app.sync.changes;

import com.selratia.base.api.model.Entity;

/**
 * An error object with an error code and the server's current data of the entity.
 */
public final class SyncItemDataError extends EntityError {
    public final String code;

    public SyncItemDataError(Class<? extends Entity> modelClass, Long id, Long externalClientId, String metadata, String code, Entity entity) {
        super(modelClass, id, externalClientId, metadata, entity);
        this.code = code;
    }
}
