/*
 * Forwards Google Map clicks to the representation view's subjects. A tap on empty map emits Unit
 * as a UI event, and a marker tap emits the MarkerData stored in the marker's tag.
 */
package app.map2

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.selratia.base.ui.map.representation.MarkerData
import com.selratia.base.ui.map.representation.view.MapRepresentationView
import com.google.android.gms.maps.model.LatLng

class MapRepresentationListener(val mapView: MapRepresentationView) : GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {
    override fun onMapClick(latLng: LatLng) {
        mapView.uiEventSubject.onNext(Unit)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // A marker whose tag is null or not MarkerData throws here.
        val data: MarkerData = marker.tag as MarkerData
        mapView.markerSelectedSubject.onNext(data)
        // Returning true marks the click as handled, so the map skips its default marker behavior.
        return true
    }
}
