/*
 * Forwards map taps to an AndroidMiniMapView's event streams. A tap on the map emits on
 * cameraStops, and a tap on a marker emits on cameraStarts. Each emission carries Unit, so only
 * the fact that a tap happened is passed on.
 */
package app.maps2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.selratia.base.ui.map.mini_map.view.AndroidMiniMapView;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MiniMapListener implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

    public final AndroidMiniMapView miniMapView;

    public MiniMapListener(AndroidMiniMapView miniMapView) {
        this.miniMapView = miniMapView;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        AndroidMiniMapView miniMapView = this.miniMapView;
        // The null checks name the view and the tapped position; the position itself is not used
        // further.
        Intrinsics.checkNotNullParameter(miniMapView, "this$0");
        Intrinsics.checkNotNullParameter(latLng, "it");
        miniMapView.cameraStops.onNext(Unit.INSTANCE);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        AndroidMiniMapView miniMapView = this.miniMapView;
        Intrinsics.checkNotNullParameter(miniMapView, "this$0");
        miniMapView.cameraStarts.onNext(Unit.INSTANCE);
        // Returning true marks the marker click as consumed, so the map skips its default of
        // moving the camera to the marker and opening its info window.
        return true;
    }
}
