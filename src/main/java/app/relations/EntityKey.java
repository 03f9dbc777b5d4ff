/*
 * Identifies an entity by numeric id and type name, with equality and hashing over both fields, so
 * that keys can go into sets and maps.
 */
package app.relations;

import java.util.Arrays;

import checks.Preconditions;

public final class EntityKey {

    public final long entityId;
    public final String entityType;

    public EntityKey(long entityId, String entityType) {
        this.entityId = entityId;
        this.entityType = entityType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class must match, so objects of any other class are never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EntityKey entityKey = (EntityKey) o;
        return Preconditions.equal(entityId, entityKey.entityId) && Preconditions.equal(entityType, entityKey.entityType);
    }

    @Override
    public int hashCode() {
        // The id is boxed into a Long, and the hash uses the same two fields as `equals`, so equal
        // keys hash alike.
        return Arrays.hashCode(new Object[]{entityId, entityType});
    }
}
