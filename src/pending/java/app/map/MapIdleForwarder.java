package app.map;

import app.location.LocationState;

/**
 * Whenever the location is unknown, emits Idle to the action sink; the location value itself is
 * ignored.
 */
public final class MapIdleForwarder extends fv.l_2 implements ev.l_2 {
    public final bx.k_2<MapAction> sink;

    public MapIdleForwarder(bx.k_2<MapAction> eventEmitter) {
        this.sink = eventEmitter;
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        LocationState.UnknownLocation unknownLocation = (LocationState.UnknownLocation) p1;
        this.sink.onNext(MapAction.Idle.INSTANCE);
        return ru.n_2.a;
    }
}
