/*
 * Sync change whose payload is the updated entity, typed as Entity.
 */
package app.sync2;

import com.selratia.base.api.model.Entity;

public final class UpdatedChange extends SyncChange<Entity> {

    public UpdatedChange(SyncMetadata metadata, Object data) {
        super(metadata, data);
    }

}
