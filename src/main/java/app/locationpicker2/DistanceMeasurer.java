/*
 * Distance check that the request mapper compares against its 5-meter threshold.
 */
package app.locationpicker2;

import com.google.android.gms.maps.model.LatLng;

public interface DistanceMeasurer {
    float distanceMeters(LatLng coord1, LatLng coord2);
}
