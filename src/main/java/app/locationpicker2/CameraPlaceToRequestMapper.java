/*
 * Builds a reverse-geocoding request for the camera target each time the camera goes idle, pairing
 * it with the most recently selected place. The place's formatted address is carried along only
 * when the distance measurer puts the target within 5 meters of that place; otherwise, or when no
 * place was selected yet, the request has coordinates only.
 */
package app.locationpicker2;

import app.geo.map.ViewPortInfo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.locationpicker.CameraEvent;
import app.locationpicker.PlaceSelectionEvent;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public final class CameraPlaceToRequestMapper extends Lambda implements Function2 {

    public CameraPlaceToRequestMapper(GeocodingComponents geocodingComponents) {
        super(2);
        this.components = geocodingComponents;
    }
    public final GeocodingComponents components;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CameraEvent update = (CameraEvent) obj;
        PlaceSelectionEvent.PlaceSelectedEvent changeEvent = (PlaceSelectionEvent.PlaceSelectedEvent) obj2;
        ViewPortInfo args = update.viewPortInfo;
        CameraPosition cameraPosition = args.cameraPosition;
        // Null until a place is chosen, because the presenter seeds the place stream with null.
        if (changeEvent != null) {
            Place place = changeEvent.place;
            LatLng latLng = place.getLocation();
            // Throws if the location is null; places without one are removed upstream.
            Intrinsics.checkNotNull(latLng);
            LatLng coord1 = latLng;
            LatLng coord2 = cameraPosition.target;
            Intrinsics.checkNotNullExpressionValue(coord2, "target");
            // Keep the selected place's address only while the camera stays within 5 meters of it.
            if (components.distanceMeasurer.distanceMeters(coord1, coord2) < 5.0f) {
                // E.g. a measured 3.2 m keeps the address, while 5.0 m or more falls through to a
                // coordinates-only request.
                LatLng coordinates = cameraPosition.target;
                Intrinsics.checkNotNullExpressionValue(coordinates, "target");
                return new ReverseGeocoderContract.ReversedGeocodingRequest(coordinates, place.getFormattedAddress());
            }
        }
        LatLng target = cameraPosition.target;
        Intrinsics.checkNotNullExpressionValue(target, "target");
        return new ReverseGeocoderContract.ReversedGeocodingRequest(target, null);
    }
}
