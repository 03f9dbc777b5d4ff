/*
 * Value key pairing an entity type with a local id; two references are equal only when both the
 * type and the id match. hashCode is the type's hash times 31 plus Long.hashCode of the id, so
 * equal references always hash alike.
 */
package app.entity.counts;

import com.selratia.base.api.model.EntityType;

import app.agenda.Builders;

public final class EntityReference {

    public final EntityType entityType;
    public final long localId;

    public EntityReference(long localId, EntityType entityType) {
        this.entityType = entityType;
        this.localId = localId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntityReference)) {
            return false;
        }
        EntityReference entityReference = (EntityReference) obj;
        return this.entityType == entityReference.entityType && this.localId == entityReference.localId;
    }

    public final int hashCode() {
        // entityType must be non-null here, since its hashCode is called directly.
        int hashCode = entityType.hashCode() * 31;
        return Long.hashCode(this.localId) + hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Entity(type=");
        sb.append(this.entityType);
        sb.append(", localId=");
        return Builders.appendClosing(sb, this.localId, ')');
    }
}
