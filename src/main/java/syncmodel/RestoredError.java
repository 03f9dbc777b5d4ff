package syncmodel;

import com.selratia.base.api.model.Entity;

import app.sync.changes.EntityError;

/**
 * A coded error with the server's current data of the entity; serverId is the server's error code.
 */
public final class RestoredError extends EntityError {
    public final String serverId;

    public RestoredError(Class<? extends Entity> modelClass, Long id, Long externalClientId, String metadata, String serverId, Entity entity) {
        super(modelClass, id, externalClientId, metadata, entity);
        this.serverId = serverId;
    }
}
