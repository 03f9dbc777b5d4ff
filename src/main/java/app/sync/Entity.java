/*
 * Identifies one database row by table name plus EntityId, with value equality over both fields,
 * so it can serve as a set element and a map key in the reachability walk over related rows.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

public final class Entity {
    public final EntityId entityId;

    public final String table;

    public Entity(String table, EntityId entityId) {
        Intrinsics.checkNotNullParameter(table, "table");
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        this.table = table;
        this.entityId = entityId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Entity)) {
            return false;
        }
        Entity entity = (Entity) other;
        String other_table = entity.table;
        if (!Intrinsics.areEqual(this.table, other_table)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.entityId, entity.entityId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash combines, on a base of 31, the same two fields that equals compares, so equal
        // entities hash alike.
        int result = this.table.hashCode() * 31;
        return this.entityId.hashCode() + result;
    }

    public final String toString() {
        return "Entity(table=" + this.table + ", entityId=" + this.entityId + ')';
    }
}
