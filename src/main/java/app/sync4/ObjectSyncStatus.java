/*
 * Immutable value that pairs a sync status with whether a sync is running. Equality, hashing and
 * text output are all built from both fields.
 */
package app.sync4;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectSyncStatus {
    public final boolean syncInProgress;
    public final SyncStatus syncStatus;

    public ObjectSyncStatus(SyncStatus syncStatus, boolean z) {
        // A null status throws here, so hashCode can call syncStatus.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(syncStatus, "syncStatus");
        this.syncStatus = syncStatus;
        this.syncInProgress = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectSyncStatus)) {
            return false;
        }
        ObjectSyncStatus objectSyncStatus = (ObjectSyncStatus) obj;
        // Both fields must match; the same status with a different in-progress flag is unequal.
        return Intrinsics.areEqual(this.syncStatus, objectSyncStatus.syncStatus) && this.syncInProgress == objectSyncStatus.syncInProgress;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the status hash plus the Boolean hash, which is 1231 for true and
        // 1237 for false, so equal objects hash alike, as equals requires.
        return Boolean.hashCode(this.syncInProgress) + (this.syncStatus.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ObjectSyncStatus(syncStatus=");
        sb.append(this.syncStatus);
        sb.append(", isSyncInProgress=");
        return Builders.appendBoolean(sb, this.syncInProgress, ')');
    }
}
