/*
 * Maps a sync status to whether a sync is running: true only for RUNNING, and false for
 * NOT_RUNNING, PENDING and null.
 */
package com.selratia.base.sync;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SyncStatusIsRunning extends Lambda<Boolean> implements Function1<SyncStatusHandler.SyncStatus, Boolean> {
    public static final SyncStatusIsRunning INSTANCE = new SyncStatusIsRunning(1);

    public SyncStatusIsRunning(int arity) {
        super(arity);
    }

    @Override
    public final Boolean invoke(SyncStatusHandler.SyncStatus syncStatus) {
        SyncStatusHandler.SyncStatus status = syncStatus;
        boolean isRunning = false;
        if (status != null) {
            switch (status) {
                case NOT_RUNNING:
                    break;
                case PENDING:
                    break;
                case RUNNING:
                    isRunning = true;
                    break;
                // Reached only by a SyncStatus constant not listed above, so adding one to the
                // enum needs a branch here or this throws.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return isRunning;
    }
}
