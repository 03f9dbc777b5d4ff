package app.sync.changes;

import com.selratia.base.api.model.Entity;

/**
 * An error object with an error code and no server data.
 */
public final class SyncItemCodeError extends SyncError {
    public final String code;

    public SyncItemCodeError(Class<? extends Entity> modelClass, Long id, Long externalClientId, String metadata, String code) {
        super(modelClass, id, externalClientId, metadata);
        this.code = code;
    }
}
