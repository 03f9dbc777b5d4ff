/*
 * Moves the presenter's map to a selected LatLng. The input is cast and null-checked, wrapped in a
 * CameraUpdate.OnLatLng, and passed to animateCamera. Its result is returned, and
 * MapFunctionAdapter variant 13 casts it to an Observable.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.geo.map.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.functions.Function1;

public final class LatLngSelectionLambda extends Lambda implements Function1 {
    public final LocationPickerPresenter presenter;

    public LatLngSelectionLambda(LocationPickerPresenter locationPickerPresenter) {
        super(1);
        this.presenter = locationPickerPresenter;
    }

    @Override
    public final Object invoke(Object o) {
        LatLng latLng = (LatLng) o;
        LocationPickerPresenter locationPickerPresenter = this.presenter;
        // A null coordinate throws before any camera update is built.
        Intrinsics.checkNotNull(latLng);
        CameraUpdate.OnLatLng cameraUpdate = new CameraUpdate.OnLatLng(latLng);
        return locationPickerPresenter.view.animateCamera(cameraUpdate, null);
    }
}
