/*
 * Supplies RxJava type tests and casts for location-picker streams as one class switched on an
 * integer kind. Each kind either tests a value's type and returns a Boolean, or casts it and
 * returns the same object typed more narrowly. The paired constants fit a filter step followed by
 * a map step: the test runs in the filter, so the later cast only ever sees values that passed it
 * and cannot throw.
 */
package app.locationpicker3

import rx.functions.Func1
import app.location.LocationState
import app.locationpicker.PlaceSelectionEvent
import app.locationpicker.AddressLookupState
import app.map.MapAction

class LocationPickerCasts(val kind: Int) : Func1<Any?, Any?> {
    /**
     * Kinds 0 to 12 each have their own branch, and any other kind falls to the final branch,
     * which tests for a failed lookup; a cast of a value of the wrong type throws
     * ClassCastException, and a null fails every is test.
     */
    override fun call(p1: Any?) = when(kind) {
        0 -> p1 is LocationState.KnownLocation
        1 -> p1 as LocationState.KnownLocation
        2 -> p1 as AddressLookupState.Failure
        3 -> p1 is AddressLookupState.Success
        4 -> p1 as AddressLookupState.Success
        5 -> p1 is MapAction.AnimateToLocation
        6 -> p1 as MapAction.AnimateToLocation
        7 -> p1 is PlaceSelectionEvent.ErrorEvent
        8 -> p1 as PlaceSelectionEvent.ErrorEvent
        9 -> p1 is PlaceSelectionEvent.PlaceSelectedEvent
        10 -> p1 as PlaceSelectionEvent.PlaceSelectedEvent
        // Kinds 11 and 12 repeat the test and cast of kinds 3 and 4, so the SUCCESS_STATE
        // constants behave exactly like the REVERSED_GEOCODING_SUCCESS ones.
        11 -> p1 is AddressLookupState.Success
        12 -> p1 as AddressLookupState.Success
        else -> p1 is AddressLookupState.Failure
    }

    companion object {
        @JvmField val IS_KNOWN_LOCATION = LocationPickerCasts(0)
        @JvmField val AS_KNOWN_LOCATION = LocationPickerCasts(1)
        @JvmField val AS_REVERSED_GEOCODING_ERROR = LocationPickerCasts(2)
        @JvmField val IS_REVERSED_GEOCODING_SUCCESS = LocationPickerCasts(3)
        @JvmField val AS_REVERSED_GEOCODING_SUCCESS = LocationPickerCasts(4)
        @JvmField val IS_ANIMATE_TO_LOCATION = LocationPickerCasts(5)
        @JvmField val AS_ANIMATE_TO_LOCATION = LocationPickerCasts(6)
        @JvmField val IS_PLACE_ERROR = LocationPickerCasts(7)
        @JvmField val AS_PLACE_ERROR = LocationPickerCasts(8)
        @JvmField val IS_PLACE_SELECTED = LocationPickerCasts(9)
        @JvmField val AS_PLACE_SELECTED = LocationPickerCasts(10)
        @JvmField val IS_SUCCESS_STATE = LocationPickerCasts(11)
        @JvmField val AS_SUCCESS_STATE = LocationPickerCasts(12)
        /**
         * Kind 13 has no branch of its own and is served by the else branch.
         */
        @JvmField val IS_REVERSED_GEOCODING_ERROR = LocationPickerCasts(13)
    }

}
