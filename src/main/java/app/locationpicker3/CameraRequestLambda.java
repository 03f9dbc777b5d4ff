/*
 * Ignores its input and asks the presenter's view to animate the camera with a
 * CameraUpdate.ZoomAtLeast. It returns whatever animateCamera returns, which MapFunctionAdapter
 * variant 1 casts to an Observable.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import app.geo.map.CameraUpdate;
import kotlin.jvm.functions.Function1;

public final class CameraRequestLambda extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public CameraRequestLambda(LocationPickerPresenter locationPickerPresenter) {
        super(1);
        this.presenter = locationPickerPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        CameraUpdate.ZoomAtLeast zoomAtLeast = new CameraUpdate.ZoomAtLeast();
        return this.presenter.view.animateCamera(zoomAtLeast, null);
    }
}
