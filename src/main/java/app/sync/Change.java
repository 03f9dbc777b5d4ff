/*
 * Row model for the changes table: each @Column annotation maps a field to a column name, and the
 * names match the columns declared in SyncTables. Instances are immutable, and the constructor
 * rejects a null table or operation, while metadata may be null. Equality compares all six fields,
 * using != on the operation and Intrinsics.areEqual on the strings. hashCode and toString follow
 * the same field order.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import org.chalup.microorm.annotations.Column;

public final class Change {
    @Column("id")
    private final long id;
    @Column("resource_local_id")
    private final long resourceLocalId;
    @Column("resource_table")
    private final String resourceTable;
    @Column("timestamp")
    private final long timestamp;
    /**
     * ChangeTypeConverter in this package maps a ChangeType to and from its constant name, which
     * fits the TEXT NOT NULL type that SyncTables gives this column.
     */
    @Column("operation")
    private final ChangeType operation;
    @Column("metadata")
    private final String metadata;

    public Change(long id, long resourceLocalId, String resourceTable, long timestamp, ChangeType changeType, String metadata) {
        Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");
        Intrinsics.checkNotNullParameter(changeType, "operation");
        this.id = id;
        this.resourceLocalId = resourceLocalId;
        this.resourceTable = resourceTable;
        this.timestamp = timestamp;
        this.operation = changeType;
        this.metadata = metadata;
    }

    public final long getId() {
        return this.id;
    }

    public final String getMetadata() {
        return this.metadata;
    }

    public final ChangeType getOperation() {
        return this.operation;
    }

    public final long getResourceLocalId() {
        return this.resourceLocalId;
    }

    public final String getResourceTable() {
        return this.resourceTable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Change)) {
            return false;
        }
        Change change = (Change) obj;
        if (this.id != change.id) {
            return false;
        }
        if (this.resourceLocalId != change.resourceLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceTable, change.resourceTable)) {
            return false;
        }
        if (this.timestamp != change.timestamp) {
            return false;
        }
        if (this.operation != change.operation) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, change.metadata)) {
            return false;
        }
        return true;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int hashCode() {
        // id*31, resourceLocalId, resourceTable and timestamp are folded through nested
        // Builders.hashObject calls, innermost first, so a change to any one of them changes the
        // input of every outer call.
        int fieldsHash = Builders.hashObject(this.timestamp,
                Builders.hashObject(this.resourceTable,
                        Builders.hashObject(this.resourceLocalId, Long.hashCode(this.id) * 31, 31), 31), 31);
        // The operation hash is added and the sum multiplied by 31 before the metadata hash is
        // added. Null metadata counts as 0, which keeps the field order of equals.
        int operationHash = (this.operation.hashCode() + fieldsHash) * 31;
        String metadata = this.metadata;
        return operationHash + (metadata == null ? 0 : metadata.hashCode());
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("Change(id=");
        builder.append(this.id);
        builder.append(", resourceLocalId=");
        builder.append(this.resourceLocalId);
        builder.append(", resourceTable=");
        builder.append(this.resourceTable);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", operation=");
        builder.append(this.operation);
        builder.append(", metadata=");
        return Builders.appendClosing(builder, this.metadata, ')');
    }
}
