/*
 * Value holder that pairs a sync status with the time of the last sync, which may be null.
 * Equality, hashing and toString all cover both fields, in the style of a Kotlin data class.
 */
package app.settings.state;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import com.selratia.base.sync.SyncStatusHandler;

public final class SyncInfo {
    public final Long lastSyncAt;
    public final SyncStatusHandler.SyncStatus status;

    public SyncInfo(SyncStatusHandler.SyncStatus syncStatus, Long lastSyncAt) {
        // Status must not be null; lastSyncAt may be null.
        Intrinsics.checkNotNullParameter(syncStatus, "status");
        this.status = syncStatus;
        this.lastSyncAt = lastSyncAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncInfo)) {
            return false;
        }
        SyncInfo syncInfo = (SyncInfo) obj;
        // Status is compared with ==, and lastSyncAt is compared null-safely, so two null times
        // match.
        if (this.status == syncInfo.status && Intrinsics.areEqual(this.lastSyncAt, syncInfo.lastSyncAt)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the multiplier 31, and a null time adds 0: for example, a
        // status hash of 5 and a null time give 155.
        int result = this.status.hashCode() * 31;
        Long lastSyncAt = this.lastSyncAt;
        return result + (lastSyncAt == null ? 0 : lastSyncAt.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SyncInfo(status=");
        builder.append(this.status);
        builder.append(", lastSyncAt=");
        return Builders.appendClosing(builder, this.lastSyncAt, ')');
    }
}
