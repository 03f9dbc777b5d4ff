/*
 * Maps any sync status to Unit. SyncAwaitFunction applies it to the first NOT_RUNNING status, so
 * the waiting path emits Unit just as the immediate path does.
 */
package com.selratia.base.telephony;

import com.selratia.base.sync.SyncStatusHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncIdleFunction extends Lambda implements Function1 {
    public static final SyncIdleFunction INSTANCE = new SyncIdleFunction(1);

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((SyncStatusHandler.SyncStatus) o, "it");
        return Unit.INSTANCE;
    }

    public SyncIdleFunction(int arity) {
        super(arity);
    }
}
