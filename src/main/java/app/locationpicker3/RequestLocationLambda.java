/*
 * Ignores its input and returns the model's map-bounds stream, narrowed to known locations. Each
 * known location becomes a camera position at zoom 18.5.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class RequestLocationLambda extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public RequestLocationLambda(LocationPickerPresenter locationPickerPresenter) {
        super(1);
        this.presenter = locationPickerPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        // The filter must come first, so that only known locations reach the cast and
        // CameraZoomLambda's cast. Any other state would throw a ClassCastException there.
        return ((rx.Observable) this.presenter.model.observeMapBounds()).filter(LocationPickerCasts.IS_KNOWN_LOCATION).map(LocationPickerCasts.AS_KNOWN_LOCATION).map(new MapFunctionAdapter(16, CameraZoomLambda.INSTANCE));
    }
}
