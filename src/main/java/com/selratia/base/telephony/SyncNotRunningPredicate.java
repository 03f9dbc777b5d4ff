/*
 * Returns true only for NOT_RUNNING. SyncAwaitFunction filters the handler's status updates with
 * it, so the wait ends on the first update saying sync is not running.
 */
package com.selratia.base.telephony;

import com.selratia.base.sync.SyncStatusHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncNotRunningPredicate extends Lambda implements Function1 {
    public static final SyncNotRunningPredicate INSTANCE = new SyncNotRunningPredicate(1);

    @Override
    public final Object invoke(Object o) {
        SyncStatusHandler.SyncStatus syncStatus = (SyncStatusHandler.SyncStatus) o;
        Intrinsics.checkNotNullParameter(syncStatus, "it");
        return syncStatus == SyncStatusHandler.SyncStatus.NOT_RUNNING;
    }

    public SyncNotRunningPredicate(int arity) {
        super(arity);
    }
}
