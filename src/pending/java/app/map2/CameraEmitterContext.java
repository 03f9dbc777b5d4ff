package app.map2;

import app.geo.map.CameraMoveResult;
import rx.Emitter;

/**
 * Holds the emitter and the map together so the animation callback can reach both.
 */
public final class CameraEmitterContext {
    public final Emitter<CameraMoveResult> emitter;
    public final GoogleMapWrapper googleMap;

    public CameraEmitterContext(Emitter<CameraMoveResult> eventEmitter, GoogleMapWrapper googleMapWrapper) {
        this.emitter = eventEmitter;
        this.googleMap = googleMapWrapper;
    }
}
