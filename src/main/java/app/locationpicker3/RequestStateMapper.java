/*
 * Translates an address lookup state into a picker event. Searching becomes REQUEST_STARTED, any
 * Success becomes ADDRESS_RESOLVED, Idle becomes NO_ADDRESS_FOUND, and any Failure becomes
 * REVERSED_GEOLOCATION_FAILED. INSTANCE is the shared single-argument instance.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.locationpicker.AddressLookupState;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;

public final class RequestStateMapper extends Lambda implements Function1 {
    public static final RequestStateMapper INSTANCE = new RequestStateMapper(1);

    @Override
    public final Object invoke(Object o) {
        AddressLookupState addressLookupState = (AddressLookupState) o;
        LocationPickerPresenter.LocationPickerEvent locationPickerEvent;
        // Searching and Idle are matched by equality with their singletons. Success and Failure
        // are matched by type, so any payload they carry gives the same event.
        if (Intrinsics.areEqual(addressLookupState, AddressLookupState.Searching.INSTANCE)) {
            locationPickerEvent = LocationPickerPresenter.LocationPickerEvent.REQUEST_STARTED;
        } else if (addressLookupState instanceof AddressLookupState.Success) {
            locationPickerEvent = LocationPickerPresenter.LocationPickerEvent.ADDRESS_RESOLVED;
        } else if (Intrinsics.areEqual(addressLookupState, AddressLookupState.Idle.INSTANCE)) {
            locationPickerEvent = LocationPickerPresenter.LocationPickerEvent.NO_ADDRESS_FOUND;
        } else {
            // Any other state, null included, fails every test above and throws
            // NoWhenBranchMatchedException.
            if (!(addressLookupState instanceof AddressLookupState.Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            locationPickerEvent = LocationPickerPresenter.LocationPickerEvent.REVERSED_GEOLOCATION_FAILED;
        }
        return locationPickerEvent;
    }

    public RequestStateMapper(int i) {
        super(i);
    }
}
