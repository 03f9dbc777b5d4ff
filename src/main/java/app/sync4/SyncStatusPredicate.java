/*
 * Classifies a sync event: EntitiesPosted and SyncCompleted give true, while SyncFailed and
 * SyncStarted give false.
 */
package app.sync4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.engage.SyncPostObserver;
import kotlin.NoWhenBranchMatchedException;

public final class SyncStatusPredicate extends Lambda implements Function1 {
    private final SyncAwarenessListDecorator owner;

    public SyncStatusPredicate(SyncAwarenessListDecorator syncAwarenessListDecorator) {
        super(1);
        this.owner = syncAwarenessListDecorator;
    }

    @Override
    public final Object invoke(Object value) {
        return invoke((SyncPostObserver.SyncEvent) value);
    }

    public final boolean invoke(SyncPostObserver.SyncEvent syncEvent) {
        // A null event fails here.
        Intrinsics.checkNotNull(syncEvent);
        boolean matches = true;
        // Accepts any EntitiesPosted instance, but the other kinds are compared by equality with
        // their single instances.
        if (!(syncEvent instanceof SyncPostObserver.SyncEvent.EntitiesPosted ? true : Intrinsics.areEqual(syncEvent, SyncPostObserver.SyncEvent.SyncCompleted.INSTANCE))) {
            if (!Intrinsics.areEqual(syncEvent, SyncPostObserver.SyncEvent.SyncFailed.INSTANCE)
                    && !Intrinsics.areEqual(syncEvent, SyncPostObserver.SyncEvent.SyncStarted.INSTANCE)) {
                // Any other event type throws, so a new event kind needs a branch here.
                throw new NoWhenBranchMatchedException();
            }
            // Reached only for SyncFailed or SyncStarted.
            matches = false;
        }
        return matches;
    }
}
