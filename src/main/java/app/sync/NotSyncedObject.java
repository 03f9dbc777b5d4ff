/*
 * Row model, mapped column by column through microorm annotations, recording that one resource row
 * (table plus local id) was not synced because of another row (table plus local id). It also holds
 * a timestamp, the last error text and an error count. It is a plain value type: all fields are
 * final, set only by the constructors, and compared field by field in equals.
 */
package app.sync;

import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import text.StringBuilderHelper;

public final class NotSyncedObject {
    /**
     * Local id and table of the row blamed for the resource not syncing.
     */
    @Column("because_local_id")
    private final long becauseLocalId;
    @Column("because_table")
    private final String becauseTable;
    @Column("errors_count")
    private final int errorsCount;
    /**
     * May be null; the default-arguments constructor sets it to null when its mask bit is set.
     */
    @Column("last_error")
    private final String lastError;
    /**
     * Local id and table of the resource row that was not synced.
     */
    @Column("resource_local_id")
    private final long resourceLocalId;
    @Column("resource_table")
    private final String resourceTable;
    @Column("timestamp")
    private final long timestamp;

    public NotSyncedObject(long resourceLocalId, String resourceTable, long becauseLocalId, String becauseTable, long timestamp, String lastError, int errorsCount) {
        Intrinsics.checkNotNullParameter(resourceTable, "resourceTable");
        Intrinsics.checkNotNullParameter(becauseTable, "becauseTable");
        this.resourceLocalId = resourceLocalId;
        this.resourceTable = resourceTable;
        this.becauseLocalId = becauseLocalId;
        this.becauseTable = becauseTable;
        this.timestamp = timestamp;
        this.lastError = lastError;
        this.errorsCount = errorsCount;
    }

    // Default-arguments constructor: mask bits 0x20 and 0x40 pick the defaults for lastError and errorsCount.
    public NotSyncedObject(long resourceLocalId, String resourceTable, long becauseLocalId, String becauseTable, long timestamp, String lastError, int errorsCount, int defaultsMask, DefaultConstructorMarker marker) {
        // Worked example: a mask of 0x60 yields lastError null and errorsCount 0 whatever was
        // passed, 0x20 alone keeps the passed errorsCount, and bits below 0x20 leave every value
        // as passed.
        this(resourceLocalId, resourceTable, becauseLocalId, becauseTable, timestamp, (defaultsMask & 0x20) != 0 ? null : lastError, (defaultsMask & 0x40) != 0 ? 0 : errorsCount);
    }

    public final String getBecauseTable() {
        return this.becauseTable;
    }

    public final int getErrorsCount() {
        return this.errorsCount;
    }

    public final String getLastError() {
        return this.lastError;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Equality needs all seven fields to match, so two records that differ only in errorsCount are
     * distinct.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotSyncedObject)) {
            return false;
        }
        NotSyncedObject resourceLocalId_eq_other_resourceLocalId = (NotSyncedObject) other;
        if (this.resourceLocalId != resourceLocalId_eq_other_resourceLocalId.resourceLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceTable, resourceLocalId_eq_other_resourceLocalId.resourceTable)) {
            return false;
        }
        if (this.becauseLocalId != resourceLocalId_eq_other_resourceLocalId.becauseLocalId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.becauseTable, resourceLocalId_eq_other_resourceLocalId.becauseTable)) {
            return false;
        }
        if (this.timestamp != resourceLocalId_eq_other_resourceLocalId.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastError, resourceLocalId_eq_other_resourceLocalId.lastError)) {
            return false;
        }
        if (this.errorsCount != resourceLocalId_eq_other_resourceLocalId.errorsCount) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are folded in the same order equals compares them, each step scaled by 31 through
        // Builders.hashObject; a null lastError contributes 0.
        int hashLong = Builders.hashObject(this.becauseLocalId, Builders.hashObject(this.resourceTable, Long.hashCode(this.resourceLocalId) * 31, 31), 31);
        int hashLong2 = Builders.hashObject(this.timestamp, Builders.hashObject(this.becauseTable, hashLong, 31), 31);
        String str = this.lastError;
        return Integer.hashCode(this.errorsCount) + ((hashLong2 + (str == null ? 0 : str.hashCode())) * 31);
    }

    public final String toString() {
        // Renders every field in constructor-parameter order, ending with errorsCount and a
        // closing parenthesis.
        StringBuilder append = new StringBuilder("NotSyncedObject(resourceLocalId=").append(this.resourceLocalId).append(", resourceTable=").append(this.resourceTable).append(", becauseLocalId=").append(this.becauseLocalId).append(", becauseTable=").append(this.becauseTable).append(", timestamp=").append(this.timestamp).append(", lastError=").append(this.lastError).append(", errorsCount=");
        return StringBuilderHelper.appendInt(append, this.errorsCount, ')');
    }
}
