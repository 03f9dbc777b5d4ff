package app.sync.changes;

/**
 * One entry of a sync change set: the entity under the key of its model type.
 */
public abstract class AbstractSyncEntry<T> {
    public final String key;
    public final T entity;
    public boolean ignored;
    public boolean hasProblem;

    @SuppressWarnings("unchecked")
    public AbstractSyncEntry(String key, Object entity) {
        this.key = key;
        this.entity = (T) entity;
    }

    public abstract Object getId();
}
