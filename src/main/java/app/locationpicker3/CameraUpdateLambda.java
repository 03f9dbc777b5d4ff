/*
 * Shows a place-selection error on the presenter's view and returns Unit. The argument must be a
 * PlaceSelectionEvent.ErrorEvent. MapFunctionAdapter.callAction runs this lambda for any variant
 * it does not list.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.locationpicker.PlaceSelectionEvent;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CameraUpdateLambda extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public CameraUpdateLambda(LocationPickerPresenter locationPickerPresenter) {
        super(1);
        this.presenter = locationPickerPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        PlaceSelectionEvent.ErrorEvent errorEvent = (PlaceSelectionEvent.ErrorEvent) o;
        LocationPickerPresenter locationPickerPresenter = this.presenter;
        // A null event throws here, before showError is reached.
        Intrinsics.checkNotNull(errorEvent);
        locationPickerPresenter.view.showError(errorEvent);
        return Unit.INSTANCE;
    }
}
