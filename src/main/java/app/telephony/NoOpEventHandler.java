/*
 * A SyncEvent listener that does nothing: invoke only rejects a null event and returns Unit. The
 * shared noOp instance serves wherever a listener is required but events can be ignored.
 */
package app.telephony;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpEventHandler extends Lambda<Unit> implements Function1<SyncEvent, Unit> {
    public static final NoOpEventHandler noOp = new NoOpEventHandler(1);

    public NoOpEventHandler(int arity) {
        super(arity);
    }

    @Override
    public final Unit invoke(SyncEvent syncEvent) {
        Intrinsics.checkNotNullParameter(syncEvent, "it");
        return Unit.INSTANCE;
    }
}
