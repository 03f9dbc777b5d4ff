package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.location.LocationState;

/**
 * Whenever the location is unknown, emits Idle to the action sink; the location value itself is
 * ignored.
 */
public final class MapIdleForwarder extends Lambda implements Function1 {
    public final rx.Emitter<MapAction> sink;

    public MapIdleForwarder(rx.Emitter<MapAction> eventEmitter) {
        super(1);
        this.sink = eventEmitter;
    }

    @Override
    public final Object invoke(Object p1) {
        LocationState.UnknownLocation unknownLocation = (LocationState.UnknownLocation) p1;
        this.sink.onNext(MapAction.Idle.INSTANCE);
        return Unit.INSTANCE;
    }
}
