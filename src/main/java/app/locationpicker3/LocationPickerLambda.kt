/*
 * Packs the location picker's stream callbacks into one function type switched on an integer kind,
 * each reading or updating the shared presenter. Side-effect kinds return Unit, kind 2 returns an
 * Observable of the starting camera position, kind 7 returns a Boolean, and any kind above 9
 * returns the permission request stream. State changes copy presenter.state and assign the copy
 * back, so each write replaces the whole state object.
 */
package app.locationpicker3

import com.google.android.gms.maps.model.CameraPosition
import app.locationpicker.CameraEvent
import app.locationpicker.PinState
import app.permission.MapEvent
import rx.internal.util.ScalarSynchronousObservable
import com.selratia.base.ui.map.representation.MarkerData

class LocationPickerLambda(val presenter: LocationPickerPresenter, val kind: Int) : (Any?) -> Any {
    /**
     * The declared result is Any, so callers cast it to whatever their operator expects.
     */
    override fun invoke(p1: Any?) = when(kind) {
        0 -> {
            presenter.view.clearMap()
            Unit
        }
        1 -> {
            val event = p1 as CameraEvent
            presenter.viewportLogger.logVisibleArea(presenter.model.entityType, event.viewPortInfo)
            Unit
        }
        2 -> {
            // Use the map's current camera position if there is one, otherwise wait for a location
            val cameraPosition = presenter.model.getCameraPosition()
            if (cameraPosition != null) {
                ScalarSynchronousObservable.create(cameraPosition)
            } else {
                // Without a stored camera position, only permission events that pass the
                // location-granted check go on, and RequestLocationLambda flat-maps each of them
                // into camera positions.
                val locationUpdates = presenter.permissions.request().filter(MapFunctionAdapter(8, MapPredicates.IS_LOCATION_GRANTED) as rx.functions.Func1<MapEvent, Boolean>)
                val resultHandler = RequestLocationLambda(presenter)
                locationUpdates.flatMap(MapFunctionAdapter(9, resultHandler) as rx.functions.Func1<MapEvent, rx.Observable<CameraPosition>>)
            }
        }
        3 -> {
            val pinState = p1 as PinState
            presenter.view.setPinState(pinState)
            Unit
        }
        4 -> {
            val cameraEvent = p1 as CameraEvent
            // The event's contents are not used; any camera event clears the search text.
            presenter.view.showSearchText("")
            Unit
        }
        5 -> {
            val cameraPosition = p1 as CameraPosition
            // The flag lets only the first position move the camera, so later positions leave it
            // where the user put it.
            if (!presenter.state.cameraInitialized) {
                presenter.view.moveCamera(cameraPosition)
                presenter.state = presenter.state.copy(cameraInitialized = true)
            }
            Unit
        }
        6 -> {
            val list = p1 as List<MarkerData>
            presenter.view.showMarkers(list)
            Unit
        }
        // Returns true until kind 8 sets cameraAnimated, so as a filter it passes items only
        // before that point.
        7 -> !presenter.state.cameraAnimated
        8 -> {
            presenter.state = presenter.state.copy(cameraAnimated = true)
            Unit
        }
        9 -> {
            presenter.view.hideMarkers()
            Unit
        }
        else -> presenter.permissions.request()
    }

}
