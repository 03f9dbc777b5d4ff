/*
 * Holds, as a SyncMarker, the source that reports whether syncing is available and the sync status
 * handler; the constructor rejects null for either, so both fields are non-null afterwards.
 */
package com.selratia.base.sync;

import kotlin.jvm.internal.Intrinsics;

public final class SyncCompletionTracker implements SyncMarker {

    public final SyncAvailability firstSyncCompletionObserver;
    public final SyncStatusHandler syncStatusHandler;

    public SyncCompletionTracker(SyncAvailability firstSyncCompletionObserver, SyncStatusHandler syncStatusHandler) {
        Intrinsics.checkNotNullParameter(firstSyncCompletionObserver, "firstSyncCompletionObserver");
        Intrinsics.checkNotNullParameter(syncStatusHandler, "syncStatusHandler");
        this.firstSyncCompletionObserver = firstSyncCompletionObserver;
        this.syncStatusHandler = syncStatusHandler;
    }

}
