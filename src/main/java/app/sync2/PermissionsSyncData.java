/*
 * Pairs fast-track sync data with a SyncData batch; equality and hashing cover both fields.
 */
package app.sync2;

import com.selratia.base.sync.cosmic.dto.FastTrackSyncData;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsSyncData {

    public final FastTrackSyncData fastTrackSyncData;
    public final app.sync2.SyncData syncData;

    /**
     * Neither argument is null-checked, but hashCode dereferences both.
     */
    public PermissionsSyncData(FastTrackSyncData fastTrackSyncData, app.sync2.SyncData syncData) {
        this.fastTrackSyncData = fastTrackSyncData;
        this.syncData = syncData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PermissionsSyncData)) {
            return false;
        } else {
            PermissionsSyncData data = (PermissionsSyncData) other;
            return Intrinsics.areEqual(this.fastTrackSyncData, data.fastTrackSyncData) && Intrinsics.areEqual(this.syncData, data.syncData);
        }
    }

    @Override
    public final int hashCode() {
        // Gives the same result as the usual fold fastTrack * 31 + syncData; for hashes 2 and 5 it
        // yields 5 + 62 = 67.
        return this.syncData.hashCode() + (this.fastTrackSyncData.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PermissionsSyncData(fastTrackSyncData=" + this.fastTrackSyncData + ", syncData=" + this.syncData + ")";
    }
}
