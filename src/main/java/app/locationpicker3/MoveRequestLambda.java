/*
 * Animates the presenter's view to an AnimateToLocation action's coordinates. It uses a
 * LatLngWithZoomAtLeast update with the action's zoom and returns animateCamera's result, which
 * MapFunctionAdapter variant 10 casts to an Observable. Any other action type fails the cast.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import app.geo.map.CameraUpdate;
import app.map.MapAction;
import kotlin.jvm.functions.Function1;

public final class MoveRequestLambda extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public MoveRequestLambda(LocationPickerPresenter locationPickerPresenter) {
        super(1);
        this.presenter = locationPickerPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        MapAction.AnimateToLocation animateToLocation = (MapAction.AnimateToLocation) o;
        CameraUpdate.LatLngWithZoomAtLeast cameraUpdate = new CameraUpdate.LatLngWithZoomAtLeast(animateToLocation.coordinates, animateToLocation.zoom);
        return this.presenter.view.animateCamera(cameraUpdate, null);
    }
}
