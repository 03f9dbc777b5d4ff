package app.sync.changes;

import com.selratia.base.api.model.Entity;

/**
 * Wraps a created entity under its type name. Its id comes from the entity itself.
 */
public final class ColumnDefinition extends AbstractSyncEntry<Entity> {
    public ColumnDefinition(String type, Object entity) {
        super(type, entity);
    }

    @Override
    public final Object getId() {
        return this.entity.getId();
    }
}
