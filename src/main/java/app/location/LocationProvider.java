/*
 * Contract for location: the last stored coordinate, a settings check, and a stream of updates at
 * a chosen priority.
 */
package app.location;

import rx.Observable;
import rx.Scheduler;

import com.google.android.gms.maps.model.LatLng;

public interface LocationProvider {

    LatLng getLastKnownLatLng();

    Observable<LocationSettingsState> checkLocationSettings2();

    Observable<LocationState> observeLocation(Scheduler scheduler, LocationPriority locationPriority);
}
