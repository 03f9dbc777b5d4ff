package app.sync.changes;

import com.selratia.base.api.model.Entity;

/**
 * A sync error that carries the server's current copy of the entity.
 */
public abstract class EntityError extends SyncError {
    public final Entity entity;

    public EntityError(Class<? extends Entity> modelClass, Long id, Long externalClientId, String metadata, Entity entity) {
        super(modelClass, id, externalClientId, metadata);
        this.entity = entity;
    }
}
