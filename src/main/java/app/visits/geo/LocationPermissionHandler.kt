/*
 * Maps a location permission result to a stream of updated insert states. Each one is a copy of
 * the loaded state with a new location verification value. On grant it checks location settings
 * and emits InProgress first, then whatever LocationStateMapper produces. Every denial emits a
 * disabled state.
 */
package app.visits.geo

import rx.Observable
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded.LocationVerificationState
import app.permission.MapEvent
import rx.internal.util.ScalarSynchronousObservable

class LocationPermissionHandler(
    private val requestCode: Int,
    private val loaded: InsertMilaTroDataLoaded,
    private val permissionRequester: LocationVerificationUseCase
) : Function1<MapEvent, Observable<InsertMilaTroDataLoaded>> {

    override fun invoke(permissionResult: MapEvent): Observable<InsertMilaTroDataLoaded> =
        when (permissionResult) {
            MapEvent.GRANTED -> {
                // startWith puts InProgress ahead of the settings check result, so progress is
                // shown before the check finishes.
                permissionRequester.locationProvider
                    .checkLocationSettings2()
                    .switchMap(LocationStateMapper(requestCode, loaded, permissionRequester) as (Any?) -> Observable<LocationVerificationState>)
                    .startWith(LocationVerificationState.InProgress)
                    .map { loaded.copy(locationVerification = it) }
            }
            // Both a plain denial and a policy revocation only mark location as disabled and leave
            // locationPermissionDeniedDontAsk unchanged.
            MapEvent.DENIED,
            MapEvent.REVOKED_BY_POLICY ->
                ScalarSynchronousObservable.create(loaded.copy(locationVerification = LocationVerificationState.LocationDisabled()))
            // Emits the disabled state with the dont-ask flag set, then again with it cleared, so
            // subscribers see the flag raised once before it resets.
            MapEvent.DENIED_DO_NOT_ASK ->
                Observable.just(
                    loaded.copy(locationVerification = LocationVerificationState.LocationDisabled(), locationPermissionDeniedDontAsk = true),
                    loaded.copy(locationVerification = LocationVerificationState.LocationDisabled(), locationPermissionDeniedDontAsk = false)
                )
        }
}
