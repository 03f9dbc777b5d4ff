/*
 * Maps a sync status to whether sync counts as active: PENDING and RUNNING give true, and
 * NOT_RUNNING gives false; callers share the single INSTANCE.
 */
package com.selratia.base.ui.details;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.sync.SyncStatusHandler;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;

public final class SyncRunningPredicate extends Lambda implements Function1 {
    public static final SyncRunningPredicate INSTANCE = new SyncRunningPredicate(1);

    public SyncRunningPredicate(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object o) {
        SyncStatusHandler.SyncStatus syncStatus = (SyncStatusHandler.SyncStatus) o;
        Intrinsics.checkNotNullParameter(syncStatus, "syncStatus");
        switch (syncStatus) {
            case NOT_RUNNING:
                return Boolean.FALSE;
            case PENDING:
            case RUNNING:
                return Boolean.TRUE;
            // Any status other than these three throws instead of returning an answer, so a new
            // status needs a branch here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
