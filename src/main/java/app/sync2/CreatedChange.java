/*
 * Sync change whose payload is the created entity, typed as Entity.
 */
package app.sync2;

import com.selratia.base.api.model.Entity;

public final class CreatedChange extends SyncChange<Entity> {

    public CreatedChange(SyncMetadata metadata, Object data) {
        super(metadata, data);
    }

}
