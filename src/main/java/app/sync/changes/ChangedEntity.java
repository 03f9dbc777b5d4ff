/*
 * Sync entry that holds a type string and an Entity, and takes its id from the wrapped entity.
 */
package app.sync.changes;

import com.selratia.base.api.model.Entity;

public final class ChangedEntity extends AbstractSyncEntry<Entity> {
    public ChangedEntity(String type, Object entity) {
        super(type, entity);
    }

    @Override // app.sync.changes.AbstractSyncEntry
    public final Object getId() {
        return this.entity.getId();
    }
}
