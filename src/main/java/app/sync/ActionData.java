/*
 * Immutable value describing one affected resource: its local id, its table, a timestamp and
 * optional metadata text. Equality compares all four fields, and a null id or metadata matches
 * only null. hashCode and toString walk the same fields in the same order.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class ActionData {
    public final EntityId.LocalId resourceLocalId;
    public final String resourceTable;
    public final long timestamp;
    public final String metadata;

    public ActionData(EntityId.LocalId localId, String resourceTable, long timestamp, String metadata) {
        // Only resourceTable is checked, and a null table throws here; localId and metadata are
        // stored as given.
        Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");
        this.resourceLocalId = localId;
        this.resourceTable = resourceTable;
        this.timestamp = timestamp;
        this.metadata = metadata;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionData)) {
            return false;
        }
        ActionData actionData = (ActionData) obj;
        EntityId.LocalId localId = actionData.resourceLocalId;
        EntityId.LocalId ownLocalId = this.resourceLocalId;
        if (!Intrinsics.areEqual(ownLocalId, localId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceTable, actionData.resourceTable)) {
            return false;
        }
        if (this.timestamp != actionData.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, actionData.metadata)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The local id's numeric id times 31 is folded with the table and then the timestamp
        // through Builders.hashObject. The metadata hash, 0 when null, is added last, so instances
        // that are equal under equals give equal hashes.
        int hashCode = Builders.hashObject(this.timestamp,
                Builders.hashObject(this.resourceTable, Long.hashCode(this.resourceLocalId.id) * 31, 31), 31);
        String metadata = this.metadata;
        return hashCode + (metadata == null ? 0 : metadata.hashCode());
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionData(resourceLocalId=");
        builder.append(this.resourceLocalId);
        builder.append(", resourceTable=");
        builder.append(this.resourceTable);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", metadata=");
        return Builders.appendClosing(builder, this.metadata, ')');
    }
}
