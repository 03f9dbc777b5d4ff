/*
 * Ignores its argument and always returns the CAMERA_CHANGE_IDLE picker event. INSTANCE is the
 * shared single-argument instance.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class CameraChangeIdleMapper extends Lambda implements Function1 {
    public static final CameraChangeIdleMapper INSTANCE = new CameraChangeIdleMapper(1);

    @Override
    public final Object invoke(Object o) {
        return LocationPickerPresenter.LocationPickerEvent.CAMERA_CHANGE_IDLE;
    }

    public CameraChangeIdleMapper(int i) {
        super(i);
    }
}
