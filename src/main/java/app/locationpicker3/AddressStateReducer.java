/*
 * Reducer for the location picker's pin: from the previous PinState and a LocationPickerEvent it
 * returns the next PinState, reading nothing but its two arguments and the presenter's target.
 * Events that begin a new pin position build a fresh state, while events that follow an address
 * lookup copy the previous one.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.LocationPickerTarget;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.locationpicker.PinState;

public final class AddressStateReducer extends Lambda implements Function2 {
    public final LocationPickerPresenter presenter;

    public AddressStateReducer(LocationPickerPresenter presenter) {
        super(2);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        PinState pinState = (PinState) o;
        LocationPickerPresenter.LocationPickerEvent event = (LocationPickerPresenter.LocationPickerEvent) o1;
        LocationPickerTarget target = presenter.target;
        // A null event ends in NoWhenBranchMatchedException, the same as a constant no branch
        // handles.
        if (event == null) {
            throw new NoWhenBranchMatchedException();
        }
        switch (event) {
            case PLACE_SELECTED:
            case CAMERA_CHANGE_STARTED:
                // Selecting a place and starting a camera move share this branch, which ignores
                // the previous state, so pinState is not read and may be null here.
                return new PinState(false, true, false, target, true);
            case CAMERA_CHANGE_IDLE:
                // From here on a previous state must exist; checkNotNull throws when it is null.
                Intrinsics.checkNotNull(pinState);
                return PinState.copy$default(pinState, true, false, 30);
            case REQUEST_STARTED:
                Intrinsics.checkNotNull(pinState);
                return PinState.copy$default(pinState, false, true, 27);
            case REVERSED_GEOLOCATION_FAILED:
            case ADDRESS_RESOLVED:
                Intrinsics.checkNotNull(pinState);
                return PinState.copy$default(pinState, false, false, 27);
            case NO_ADDRESS_FOUND:
                // Like the first branch, this builds a new state from the target instead of
                // copying the old one.
                return new PinState(true, false, false, target, false);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
