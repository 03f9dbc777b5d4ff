/*
 * Records, for one local row in a given table, when it may next be synced, its current backoff and
 * a checksum, stored under the Column names. Instances act as values: equals and hashCode cover
 * all five fields, and withNextSync builds a copy with a new time and backoff instead of changing
 * an entry.
 */
package com.selratia.base.api.model;

import org.joda.time.Instant;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;

public final class SyncPostBackoff {
    public SyncPostBackoff(String table, long localId, Instant nextSyncAt, long backoff, String checksum) {
        // Any null among these three arguments throws at once; localId and backoff are primitives
        // and cannot be null.
        Intrinsics.checkNotNullParameter(table, "table");
        Intrinsics.checkNotNullParameter(nextSyncAt, "nextSyncAt");
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        this.table = table;
        this.localId = localId;
        this.nextSyncAt = nextSyncAt;
        this.backoff = backoff;
        this.checksum = checksum;
    }
    @Column(value = "entry_table")
    private final String table;
    @Column(value = "entry_local_id")
    private final long localId;
    @Column(value = "next_sync_at")
    private final Instant nextSyncAt;
    @Column(value = "backoff")
    private final long backoff;
    @Column(value = "checksum")
    private final String checksum;

    public final String getChecksum() {
        return checksum;
    }

    public final long getBackoff() {
        return backoff;
    }

    public final long getLocalId() {
        return localId;
    }

    public final String getTable() {
        return table;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SyncPostBackoff)) {
            return false;
        } else {
            boolean result;
            SyncPostBackoff other = (SyncPostBackoff) obj;
            // Fields are checked in declaration order, and the first mismatch settles the result
            // as false.
            if (!Intrinsics.areEqual(table, other.table)) {
                result = false;
            } else if (localId != other.localId) {
                result = false;
            } else if (!Intrinsics.areEqual(nextSyncAt, other.nextSyncAt)) {
                result = false;
            } else if (backoff != other.backoff) {
                result = false;
            } else if (!Intrinsics.areEqual(checksum, other.checksum)) {
                result = false;
            } else {
                result = true;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        // The same 31-multiplier fold over the fields, in the order equals checks them. Example:
        // with localId 5, the table's hash times 31 has 5 added before the next multiply.
        int result = (table.hashCode() * 31 + Long.hashCode(localId)) * 31;
        return ((result + nextSyncAt.hashCode()) * 31 + Long.hashCode(backoff)) * 31 + checksum.hashCode();
    }

    @Override
    public final String toString() {
        return "SyncPostBackoff(table=" + table + ", localId=" + localId + ", nextSyncAt=" + nextSyncAt + ", backoff=" + backoff + ", checksum=" + checksum + ')';
    }

    public static SyncPostBackoff withNextSync(SyncPostBackoff entry, Instant nextSyncAt, long newBackoff) {
        // Keeps table, localId and checksum from the old entry and takes the new time and backoff.
        // Example: an entry with backoff 60, passed newBackoff 120, gets the new nextSyncAt and
        // 120, with everything else unchanged.
        String table = entry.table;
        long localId = entry.localId;
        String checksum = entry.checksum;
        // These checks repeat the constructor's; a null nextSyncAt is caught inside the
        // constructor.
        Intrinsics.checkNotNullParameter(table, "table");
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        return new SyncPostBackoff(table, localId, nextSyncAt, newBackoff, checksum);
    }
}
