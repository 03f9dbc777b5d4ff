/*
 * Reduces a sync event to a Boolean. SyncCompleted and any EntitiesPosted event give true, and
 * SyncStarted and SyncFailed give false. Any other event throws NoWhenBranchMatchedException, so a
 * new event kind needs handling here before it reaches this function.
 */
package com.selratia.base.ui.details;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.engage.SyncPostObserver;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;

public final class SyncPostEventPredicate extends Lambda implements Function1 {
    public static final SyncPostEventPredicate INSTANCE = new SyncPostEventPredicate(1);

    public SyncPostEventPredicate(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object o) {
        SyncPostObserver.SyncEvent syncPostEvent = (SyncPostObserver.SyncEvent) o;
        Intrinsics.checkNotNullParameter(syncPostEvent, "syncPostEvent");
        boolean equals = syncPostEvent.equals(SyncPostObserver.SyncEvent.SyncCompleted.INSTANCE);
        // Starts true so that SyncStarted passes the check below without being tested against
        // SyncFailed.
        boolean startedOrFailed = true;
        // Stays true unless the event turns out to be a start or a failure.
        boolean result = true;
        if (!equals && !(syncPostEvent instanceof SyncPostObserver.SyncEvent.EntitiesPosted)) {
            if (!syncPostEvent.equals(SyncPostObserver.SyncEvent.SyncStarted.INSTANCE)) {
                startedOrFailed = syncPostEvent.equals(SyncPostObserver.SyncEvent.SyncFailed.INSTANCE);
            }
            if (!startedOrFailed) {
                // Reached only by an event that matches none of the four known kinds.
                throw new NoWhenBranchMatchedException();
            }
            result = false;
        }
        return Boolean.valueOf(result);
    }
}
