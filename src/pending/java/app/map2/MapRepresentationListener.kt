package app.map2

import app.gms.maps.MapWrapper
import app.gms.markers.Marker
import com.selratia.base.ui.map.representation.MarkerData
import com.selratia.base.ui.map.representation.view.MapRepresentationView
import com.google.android.gms.maps.model.LatLng

class MapRepresentationListener(val mapView: MapRepresentationView) : MapWrapper.OnMapClickListener, MapWrapper.OnMarkerClickListener {
    override fun onMapClick(latLng: LatLng) {
        mapView.uiEventSubject.onNext(Unit)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Every marker handled here must carry MarkerData, or the cast throws.
        val data: MarkerData = marker.data() as MarkerData
        mapView.markerSelectedSubject.onNext(data)
        // Returning true marks the click as consumed by this listener.
        return true
    }
}
