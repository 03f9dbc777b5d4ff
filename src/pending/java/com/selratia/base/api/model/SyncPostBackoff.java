package com.selratia.base.api.model;

import org.joda.time.Instant;

import app.collectionutil.k_2;
import persistence.DbColumn;
import timing.SyncTime;

/**
 * Tracks the retry schedule for one local row in one table; all reference fields are required.
 */
public final class SyncPostBackoff {
    public SyncPostBackoff(String table, long localId, SyncTime nextSyncAt, long backoff, String checksum) {
        k_2.f(table, "table");
        k_2.f(nextSyncAt, "nextSyncAt");
        k_2.f(checksum, "checksum");
        this.table = table;
        this.localId = localId;
        this.nextSyncAt = nextSyncAt;
        this.backoff = backoff;
        this.checksum = checksum;
    }
    @DbColumn(value = "entry_table")
    private final String table;
    @DbColumn(value = "entry_local_id")
    private final long localId;
    @DbColumn(value = "next_sync_at")
    private final SyncTime nextSyncAt;
    @DbColumn(value = "backoff")
    private final long backoff;
    @DbColumn(value = "checksum")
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
            if (!k_2.a(table, other.table)) {
                result = false;
            } else if (localId != other.localId) {
                result = false;
            } else if (!k_2.a(nextSyncAt, other.nextSyncAt)) {
                result = false;
            } else if (backoff != other.backoff) {
                result = false;
            } else if (!k_2.a(checksum, other.checksum)) {
                result = false;
            } else {
                result = true;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Example of the pattern: each field is added to the running value times 31, in
        // declaration order, matching equals.
        int result = (table.hashCode() * 31 + Long.hashCode(localId)) * 31;
        return ((result + nextSyncAt.hashCode()) * 31 + Long.hashCode(backoff)) * 31 + checksum.hashCode();
    }

    @Override
    public final String toString() {
        return "SyncPostBackoff(table=" + table + ", localId=" + localId + ", nextSyncAt=" + nextSyncAt + ", backoff=" + backoff + ", checksum=" + checksum + ')';
    }

    /**
     * Keeps the table, row and checksum and replaces only the schedule and backoff.
     */
    public static SyncPostBackoff withNextSync(SyncPostBackoff entry, Instant nextSyncAt, long newBackoff) {
        String table = entry.table;
        long localId = entry.localId;
        String checksum = entry.checksum;
        k_2.f(table, "table");
        k_2.f(checksum, "checksum");
        // Instant is passed where SyncTime is expected, so it relies on Instant being accepted as
        // one.
        return new SyncPostBackoff(table, localId, nextSyncAt, newBackoff, checksum);
    }
}
