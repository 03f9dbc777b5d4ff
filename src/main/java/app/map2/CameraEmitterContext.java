/*
 * Bridges a Google Maps camera animation callback to an RxJava 1 Emitter: when the animation
 * finishes or is cancelled, it reads the wrapped map's current camera position, emits it once as a
 * Finished or Cancelled result, and then completes the stream.
 */
package app.map2;

import app.geo.map.CameraMoveResult;
import com.google.android.gms.maps.GoogleMap;
import rx.Emitter;

public final class CameraEmitterContext implements GoogleMap.CancelableCallback {
    public final Emitter<CameraMoveResult> emitter;
    public final GoogleMapWrapper googleMap;

    public CameraEmitterContext(Emitter<CameraMoveResult> eventEmitter, GoogleMapWrapper googleMapWrapper) {
        this.emitter = eventEmitter;
        this.googleMap = googleMapWrapper;
    }

    @Override
    public final void onFinish() {
        CameraEmitterContext cameraEmitterContext = this;
        CameraMoveResult.Finished finished = new CameraMoveResult.Finished(cameraEmitterContext.googleMap.getCameraPosition());
        Emitter emitter = cameraEmitterContext.emitter;
        emitter.onNext(finished);
        // Completing right after the single value means each animation yields exactly one result.
        // CameraUpdateAction also calls onFinish directly when no animation is needed.
        emitter.onCompleted();
    }

    @Override
    public final void onCancel() {
        CameraEmitterContext cameraEmitterContext2 = this;
        CameraMoveResult.Cancelled cancelled = new CameraMoveResult.Cancelled(cameraEmitterContext2.googleMap.getCameraPosition());
        Emitter emitter2 = cameraEmitterContext2.emitter;
        emitter2.onNext(cancelled);
        emitter2.onCompleted();
    }
}
