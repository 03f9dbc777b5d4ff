/*
 * Adapts integer progress into SyncEvent.Progress events for its listener, returning Unit after
 * each forward. A null Integer throws on unboxing.
 */
package app.telephony;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ScanEventMapper extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final Function1<? super SyncEvent, Unit> listener;

    public ScanEventMapper(Function1<? super SyncEvent, Unit> function1) {
        super(1);
        this.listener = function1;
    }

    @Override
    public final Unit invoke(Integer value) {
        int i = value.intValue();
        this.listener.invoke(new SyncEvent.Progress(i));
        return Unit.INSTANCE;
    }
}
