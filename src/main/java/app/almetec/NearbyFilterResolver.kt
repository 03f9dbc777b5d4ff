/*
 * Keeps a nearby-search filter tied to the device's position. It finds the filter operand on the
 * location attribute and replaces its GeoDistance center with each new position. It then rebuilds
 * the filter and emits an updated copy of the input. The stream starts with the last known
 * position, continues with live updates, and drops positions under 500 metres from the previous
 * one. Inputs without a location operand are emitted once, unchanged.
 */
package app.almetec

import app.location.LocationPriority
import app.location.LocationProvider
import app.location.LocationState
import app.reactive.skipUnchanged
import rx.Observable
import com.selratia.base.telderen.And
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.GeoDistance
import com.selratia.base.telderen.LocationAttribute
import com.selratia.base.telderen.NoOp
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.sql.BaseLatLng
import com.selratia.base.telderen.values.StaticLocation
import filters.OperationsKt
import fn.Preconditions
import rx.schedulers.Schedulers
import android.location.Location

class NearbyFilterResolver(private val locationProvider: LocationProvider) : ModelMapper {

    companion object {
        // Two known locations less than 500 metres apart count as unchanged.
        private val proximityComparator = { t1: LocationState, t2: LocationState ->
            if (t1 is LocationState.KnownLocation && t2 is LocationState.KnownLocation) {
                // Location.distanceBetween writes its result in metres into element 0 of this
                // array.
                val distance = FloatArray(1)
                Location.distanceBetween(
                    t1.location.latitude,
                    t1.location.longitude,
                    t2.location.latitude,
                    t2.location.longitude,
                    distance
                )
                distance[0] < 500f
            } else {
                // If either state is unknown, the pair is never treated as unchanged.
                false
            }
        }
    }

    private val operationResolver: Preconditions = Preconditions()

    override fun load(quadeNex: QuadeNex): Observable<QuadeNex> {
        // Only the first attribute reported for an operation is checked, and it must equal
        // Attribute(LOCATION).
        val isLocationOperation: (Operation) -> Boolean = {
            operationResolver.getAttributes(it, quadeNex.filterableModel).firstOrNull() == Attribute(LocationAttribute.LOCATION)
        }

        // Yields null when no operand is a location operation. Only the first location operation
        // is kept, and `other` excludes every location operation, so any extra ones are left out
        // of the rebuilt filter.
        val locationAndOtherOperands = run {
            val operands = OperationsKt.getOperands(quadeNex.filter)
            val (location, other) = operands.partition { isLocationOperation(it) }

            location.firstOrNull()?.let { it to other }
        }

        if (locationAndOtherOperands != null) {
            val (locationOperation, otherOperations) = locationAndOtherOperands
            // Seeding with the last known position lets a result be emitted before observeLocation
            // delivers its first update. UnknownLocation is used when no position is known.
            val locationObservables = Observable.just(
                locationProvider.lastKnownLatLng.let {
                    if (it != null) {
                        LocationState.KnownLocation(it, null)
                    } else {
                        LocationState.UnknownLocation.INSTANCE
                    }
                }
            )
                .concatWith(locationProvider.observeLocation(Schedulers.io(), LocationPriority.BALANCED_POWER))
                .skipUnchanged(proximityComparator)

            return locationObservables.map {
                when (it) {
                    is LocationState.KnownLocation -> {
                        val latLng = BaseLatLng(it.location)
                        // These casts require the location operation to be a Filter with a
                        // GeoDistance parameter; anything else throws ClassCastException.
                        val filter = locationOperation as Filter
                        val parameter = filter.parameter as GeoDistance
                        val updatedParameter = parameter.copy(location = StaticLocation(latLng))
                        Filter(filter.attributeJson, updatedParameter)
                    }
                    else -> {
                        // An unknown position drops the distance constraint from the rebuilt
                        // filter.
                        null
                    }
                }
            }.map {
                // With one other operation A and a new distance filter F, the result is And([A,
                // F]). With an unknown position and no other operations, the list is empty, so
                // NoOp is used.
                val updatedOtherOperations = (otherOperations + it).filterNotNull().takeIf { it.isNotEmpty() }
                updatedOtherOperations?.let { And(updatedOtherOperations) } ?: NoOp.INSTANCE
            }.map {
                QuadeNex.copy(quadeNex, null, null, it, null, false, 119)
            }
        }

        // Returned only when the filter has no location operand.
        return Observable.just(quadeNex)
    }
}
