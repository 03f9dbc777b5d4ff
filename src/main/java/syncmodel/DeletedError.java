package syncmodel;

import com.selratia.base.api.model.Entity;

import app.sync.changes.SyncError;

/**
 * A coded error without server data; serverId is the server's error code.
 */
public final class DeletedError extends SyncError {
    public final String serverId;

    public DeletedError(Class<? extends Entity> modelClass, Long id, Long externalClientId, String metadata, String serverId) {
        super(modelClass, id, externalClientId, metadata);
        this.serverId = serverId;
    }
}
