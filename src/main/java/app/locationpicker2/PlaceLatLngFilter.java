/*
 * Predicate on place-selection events, applied before the place stream is seeded with null and
 * paired with idle camera events.
 */
package app.locationpicker2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.locationpicker.PlaceSelectionEvent;

/**
 * Drops selected places without coordinates. This lets CameraPlaceToRequestMapper assert
 * getLocation() is non-null.
 */
public final class PlaceLatLngFilter extends Lambda implements Function1 {

    public static final PlaceLatLngFilter instance = new PlaceLatLngFilter(1);

    @Override
    public final Object invoke(Object obj) {
        // A place with any non-null location passes, however far it is from the camera; the
        // 5-meter check happens later in the mapper.
        return Boolean.valueOf(((PlaceSelectionEvent.PlaceSelectedEvent) obj).place.getLocation() != null);
    }

    public PlaceLatLngFilter(int arity) {
        super(arity);
    }
}
