/*
 * Value pair of the view state chosen for a detail screen and the sync status behind it, with
 * equality, hashing and text all built from both fields.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsSyncStatusView {

    public final SyncStatusViewState syncStatusView;
    public final SyncStatus syncStatus;

    public DetailsSyncStatusView(final SyncStatusViewState syncStatusView, final SyncStatus syncStatus) {
        Intrinsics.checkNotNullParameter(syncStatus, "syncStatus");
        this.syncStatusView = syncStatusView;
        this.syncStatus = syncStatus;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof DetailsSyncStatusView)) return false;
        final DetailsSyncStatusView other = (DetailsSyncStatusView) o;

        // Intrinsics.areEqual treats two nulls as equal; otherwise each field's own equals
        // decides.
        if (!Intrinsics.areEqual(this.syncStatusView, other.syncStatusView)) return false;

        if (!Intrinsics.areEqual(this.syncStatus, other.syncStatus)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, so views equal under equals hash alike.
        int result = syncStatusView.hashCode();
        result = 31 * result + syncStatus.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DetailsSyncStatusView(syncStatusView=" + syncStatusView + ", syncStatus=" + syncStatus + ")";
    }
}
