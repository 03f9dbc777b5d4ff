/*
 * Combines an object's sync status, the awareness flag and the show-errors flag into a
 * DetailsSyncStatusView. When awareness is off, the view state is HIDDEN. When it is on, the state
 * is resolved from whether the status is Synced, whether a sync is in progress, whether a
 * NotSynced status has errors, and the show-errors flag. The raw sync status is passed along in
 * both cases.
 */
package app.sync4;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncStatusCombiner extends Lambda implements Function3 {
    public final ChangesProcessingContext owner;

    public SyncStatusCombiner(ChangesProcessingContext owner) {
        super(3);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SyncStatusViewState syncStatusViewState;
        ObjectSyncStatus objectSyncStatus = (ObjectSyncStatus) obj;
        Boolean awarenessEnabled = (Boolean) obj2;
        Boolean bool2 = (Boolean) obj3;
        // A null awareness flag throws here; the other two inputs are checked only on the enabled
        // branch.
        Intrinsics.checkNotNull(awarenessEnabled);
        if (awarenessEnabled.booleanValue()) {
            Intrinsics.checkNotNull(objectSyncStatus);
            Intrinsics.checkNotNull(bool2);
            boolean booleanValue = bool2.booleanValue();
            // Dereferences owner, so a null owner throws before any state is resolved.
            this.owner.getClass();
            SyncStatus syncStatus = objectSyncStatus.syncStatus;
            // Only a NotSynced status with a non-empty error list counts as having errors; Synced
            // and every other status give false.
            boolean hasErrors = false;
            if (syncStatus instanceof SyncStatus.NotSynced) {
                if (!((SyncStatus.NotSynced) syncStatus).errors.isEmpty()) {
                    hasErrors = true;
                }
            }
            syncStatusViewState = DetailSyncStateKt.resolveSyncState(syncStatus instanceof SyncStatus.Synced, objectSyncStatus.syncInProgress, hasErrors, booleanValue);
        } else {
            syncStatusViewState = SyncStatusViewState.HIDDEN;
        }
        // objectSyncStatus is read even on the hidden branch, so a null status still throws here.
        return new DetailsSyncStatusView(syncStatusViewState, objectSyncStatus.syncStatus);
    }
}
