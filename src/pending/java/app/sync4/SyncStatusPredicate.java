package app.sync4;

import app.engage.SyncPostObserver;
import kotlin.NoWhenBranchMatchedException;

final class SyncStatusPredicate extends fv.l_2 implements ev.l_2 {
    private final SyncAwarenessListDecorator owner;

    public SyncStatusPredicate(SyncAwarenessListDecorator syncAwarenessListDecorator) {
        super(1);
        this.owner = syncAwarenessListDecorator;
    }

    @Override
    public final Object invoke(Object value) {
        return invoke((SyncPostObserver.SyncEvent) value);
    }

    /**
     * EntitiesPosted and SyncCompleted match; SyncFailed and SyncStarted do not; any other event
     * throws.
     */
    public final boolean invoke(SyncPostObserver.SyncEvent syncEvent) {
        fv.k_2.c(syncEvent);
        boolean matches = true;
        if (!(syncEvent instanceof SyncPostObserver.SyncEvent.EntitiesPosted ? true : fv.k_2.a(syncEvent, SyncPostObserver.SyncEvent.SyncCompleted.INSTANCE))) {
            if (!fv.k_2.a(syncEvent, SyncPostObserver.SyncEvent.SyncFailed.INSTANCE)
                    && !fv.k_2.a(syncEvent, SyncPostObserver.SyncEvent.SyncStarted.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            matches = false;
        }
        return matches;
    }
}
