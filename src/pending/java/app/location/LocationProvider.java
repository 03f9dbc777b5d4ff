package app.location;

import bx.m_2;
import bx.p_2;

import com.google.android.gms.maps.model.LatLng;

/**
 * Source of device location for map features.
 */
public interface LocationProvider {

    /**
     * Null when no fix has been stored yet.
     */
    LatLng getLastKnownLatLng();

    m_2<LocationSettingsState> checkLocationSettings2();

    /**
     * Shares one underlying request per priority across all observers.
     */
    m_2<LocationState> observeLocation(p_2 scheduler, LocationPriority locationPriority);
}
