/*
 * Ignores its argument and always returns the PLACE_SELECTED picker event. INSTANCE is the shared
 * single-argument instance.
 */
package app.locationpicker3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PlaceSelectedMapper extends Lambda implements Function1 {
    public static final PlaceSelectedMapper INSTANCE = new PlaceSelectedMapper(1);

    @Override
    public final Object invoke(Object o) {
        return LocationPickerPresenter.LocationPickerEvent.PLACE_SELECTED;
    }

    public PlaceSelectedMapper(int i) {
        super(i);
    }
}
