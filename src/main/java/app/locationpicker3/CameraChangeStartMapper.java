/*
 * Ignores its argument and always returns the CAMERA_CHANGE_STARTED picker event. INSTANCE is the
 * shared single-argument instance.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class CameraChangeStartMapper extends Lambda implements Function1 {
    public static final CameraChangeStartMapper INSTANCE = new CameraChangeStartMapper(1);

    @Override
    public final Object invoke(Object o) {
        return LocationPickerPresenter.LocationPickerEvent.CAMERA_CHANGE_STARTED;
    }

    public CameraChangeStartMapper(int i) {
        super(i);
    }
}
