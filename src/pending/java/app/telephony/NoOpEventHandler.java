package app.telephony;

import ev.Function1;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

import ru.Unit;

/**
 * Listener that ignores every sync event; use the shared instance.
 */
public final class NoOpEventHandler extends Lambda implements Function1<SyncEvent, Unit> {
    public static final NoOpEventHandler noOp = new NoOpEventHandler(1);

    public NoOpEventHandler(int i) {
        super(i);
    }

    @Override
    public final Unit invoke(SyncEvent syncEvent) {
        // A null event still fails here.
        Intrinsics.f(syncEvent, "it");
        return Unit.a;
    }
}
