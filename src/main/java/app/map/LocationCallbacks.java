/*
 * Location callbacks for a map: validate, move the camera, and select or update a place by id.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

public interface LocationCallbacks {
    boolean isValidLocation(LatLng position);
    void moveCamera(LatLng position);
    void selectPlace(String id, LatLng position);
    boolean updatePlace(String id, LatLng position);
}
