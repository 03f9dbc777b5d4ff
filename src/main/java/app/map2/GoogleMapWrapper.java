/*
 * Thin wrapper around a Google Maps GoogleMap that forwards camera, projection, map-type, padding
 * and listener calls. It adapts Kotlin function types and app observer types to the Maps listener
 * interfaces, and passing null to a listener setter removes that listener. The map is fixed at
 * construction and checked non-null; CameraUpdateAction also reads it directly to animate, and
 * MapViewAction uses the wrapper for padding.
 */
package app.map2;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.geo.map.CameraIdleObserver;
import app.geo.map.CameraMoveObserver;
import rx.Emitter;

public final class GoogleMapWrapper {
    public final GoogleMap map;
    public final ArrayList<Marker> markers;

    public GoogleMapWrapper(GoogleMap map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.markers = new ArrayList();
    }

    public final void moveCamera(CameraUpdate cameraUpdate) {
        GoogleMap mapWrapper = this.map;
        mapWrapper.getClass();
        mapWrapper.moveCamera(cameraUpdate);
    }

    public final CameraPosition getCameraPosition() {
        GoogleMap mapWrapper = this.map;
        mapWrapper.getClass();
        CameraPosition position = mapWrapper.getCameraPosition();
        // Throws if the map ever returns null, so callers can rely on a non-null position.
        Intrinsics.checkNotNullExpressionValue(position, "getCameraPosition(...)");
        return position;
    }

    public final Projection getProjection() {
        GoogleMap mapWrapper = this.map;
        mapWrapper.getClass();
        return mapWrapper.getProjection();
    }

    public final int getMapType() {
        return this.map.getMapType();
    }

    public final void setMapType(int mapType) {
        GoogleMap mapWrapper = this.map;
        mapWrapper.getClass();
        mapWrapper.setMapType(mapType);
    }

    /**
     * Shows the device's location on the map; callers call it once the location permission is granted.
     */
    public final void showMyLocation() {
        this.map.setMyLocationEnabled(true);
    }

    public final void clear() {
        GoogleMap mapWrapper = this.map;
        mapWrapper.getClass();
        mapWrapper.clear();
    }

    public final void setOnCameraIdleListener(Function0<Unit> function0) {
        GoogleMap.OnCameraIdleListener functionAdapter;
        if (function0 != null) {
            // A method reference adapts the Function0 to the single-method Maps listener, and its
            // Unit result is ignored.
            functionAdapter = function0::invoke;
        } else {
            functionAdapter = null;
        }
        this.map.setOnCameraIdleListener(functionAdapter);
    }

    public final void setOnCameraMoveCanceledListener(CameraIdleObserver cameraIdleObserver) {
        GoogleMap.OnCameraMoveCanceledListener callbackAdapter;
        if (cameraIdleObserver != null) {
            callbackAdapter = cameraIdleObserver::invoke;
        } else {
            callbackAdapter = null;
        }
        this.map.setOnCameraMoveCanceledListener(callbackAdapter);
    }

    public final void setOnCameraMoveStartedListener(CameraMoveObserver cameraMoveObserver) {
        GoogleMap.OnCameraMoveStartedListener callbackAdapter;
        if (cameraMoveObserver != null) {
            callbackAdapter = cameraMoveObserver::invoke;
        } else {
            callbackAdapter = null;
        }
        this.map.setOnCameraMoveStartedListener(callbackAdapter);
    }

    /**
     * Emits once for each camera move that a user's gesture starts, until the emitter is cancelled.
     */
    public final void emitCameraMovesAfterUserInteraction(Emitter<Unit> emitter) {
        // GoogleMap keeps a single move-started listener, so this replaces one set by
        // setOnCameraMoveStartedListener, and a later call to that setter replaces this one.
        this.map.setOnCameraMoveStartedListener(reason -> {
            // Moves started by API or developer animations are ignored, so camera updates run by
            // CameraUpdateAction do not emit here.
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                emitter.onNext(Unit.INSTANCE);
            }
        });
        // Cancellation clears the slot outright, removing whatever move-started listener is
        // installed at that moment.
        emitter.setCancellation(() -> this.map.setOnCameraMoveStartedListener(null));
    }

    public final void setPadding(int top, int bottom) {
        GoogleMap mapWrapper = this.map;
        mapWrapper.getClass();
        // Only top and bottom are padded, with left and right kept at 0; MapViewAction passes 0 as
        // top and its computed value as bottom.
        mapWrapper.setPadding(0, top, 0, bottom);
    }
}
