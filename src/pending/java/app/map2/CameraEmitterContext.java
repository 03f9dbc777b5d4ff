package app.map2;

import app.geo.map.CameraMoveResult;
import streams.EventEmitter;

/**
 * Holds the emitter and the map together so the animation callback can reach both.
 */
public final class CameraEmitterContext {
    public final EventEmitter<CameraMoveResult> emitter;
    public final GoogleMapWrapper googleMap;

    public CameraEmitterContext(EventEmitter<CameraMoveResult> eventEmitter, GoogleMapWrapper googleMapWrapper) {
        this.emitter = eventEmitter;
        this.googleMap = googleMapWrapper;
    }
}
