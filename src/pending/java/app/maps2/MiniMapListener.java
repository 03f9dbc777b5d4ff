package app.maps2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.selratia.base.ui.map.mini_map.view.MiniMapView;
import com.google.android.gms.maps.model.LatLng;

import app.gms.maps.MapWrapper;
import app.gms.model.Marker;

public final class MiniMapListener implements MapWrapper.OnMapClickListener, MapWrapper.OnMarkerClickListener {

    public final MiniMapView miniMapView;

    public MiniMapListener(MiniMapView miniMapView) {
        this.miniMapView = miniMapView;
    }

    @Override // app.gms.maps.MapWrapper.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        MiniMapView miniMapView = this.miniMapView;
        Intrinsics.checkNotNullParameter(miniMapView, "this$0");
        Intrinsics.checkNotNullParameter(latLng, "it");
        miniMapView.cameraIdleSubject.onNext(Unit.INSTANCE);
    }

    @Override // app.gms.maps.MapWrapper.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        MiniMapView miniMapView = this.miniMapView;
        Intrinsics.checkNotNullParameter(miniMapView, "this$0");
        miniMapView.markerClickSubject.onNext(Unit.INSTANCE);
        // Returning true consumes the click, so the default marker behaviour does not run.
        return true;
    }
}
