/*
 * Maps a sync event to true when the event is SyncCompleted or any EntitiesPosted, and to false
 * for SyncFailed or SyncStarted. Any other event throws NoWhenBranchMatchedException, so a new
 * event kind must be added here.
 */
package app.sync4;

import app.engage.SyncPostObserver;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncStateIsIdlePredicate extends Lambda implements Function1 {
    /**
     * A shared stateless instance; arity 1 matches invoke.
     */
    public static final SyncStateIsIdlePredicate INSTANCE = new SyncStateIsIdlePredicate(1);

    @Override
    public final Object invoke(Object o) {
        SyncPostObserver.SyncEvent event = (SyncPostObserver.SyncEvent) o;
        // EntitiesPosted is matched by type, while the other events are compared with their single
        // instances.
        if (Intrinsics.areEqual(event, SyncPostObserver.SyncEvent.SyncCompleted.INSTANCE)
                || event instanceof SyncPostObserver.SyncEvent.EntitiesPosted) {
            return true;
        } else if (Intrinsics.areEqual(event, SyncPostObserver.SyncEvent.SyncFailed.INSTANCE)
                || Intrinsics.areEqual(event, SyncPostObserver.SyncEvent.SyncStarted.INSTANCE)) {
            return false;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public SyncStateIsIdlePredicate(int arity) {
        super(arity);
    }
}
