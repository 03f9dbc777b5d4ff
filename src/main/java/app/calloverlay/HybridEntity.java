/*
 * Value pairing a HybridId with an EntityType, with equality and hashing over both fields.
 */
package app.calloverlay;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.telderen.HybridId;

import java.util.Objects;

public final class HybridEntity {
    public final HybridId id;
    public final EntityType entityType;

    public HybridEntity(HybridId id, EntityType entityType) {
        this.id = id;
        this.entityType = entityType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HybridEntity)) {
            return false;
        }
        HybridEntity other = (HybridEntity) obj;
        // Objects.equals lets two null ids match; entity types compare by identity, which holds
        // for enum constants.
        if (!Objects.equals(this.id, other.id)) {
            return false;
        }
        return this.entityType == other.entityType;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here; e.g. a type hash of 7 and an id hash of 2 give 7 + 62
        // = 69.
        return this.entityType.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "HybridEntity(id=" + this.id + ", entityType=" + this.entityType + ")";
    }
}
