package app.map2;

import app.geo.map.CameraIdleObserver;
import app.geo.map.CameraMoveObserver;
import app.locationpicker.CancelAction;
import rx.Emitter;
import rx.functions.Action1;

/**
 * Emits the map's camera events (move started, idle, move cancelled) until the subscription ends,
 * when the listeners are taken off the map again.
 */
public final class CameraEvents implements Action1<Emitter> {
    public final GoogleMapWrapper map;

    public CameraEvents(GoogleMapWrapper map) {
        this.map = map;
    }

    @Override
    public final void call(Emitter emitter) {
        map.setOnCameraMoveStartedListener(new CameraMoveObserver(emitter, 0));
        map.setOnCameraIdleListener(new CameraIdleObserver(emitter, 0));
        map.setOnCameraMoveCanceledListener(new CameraIdleObserver(emitter, 1));
        emitter.setCancellation(new CancelAction(1, map));
    }
}
