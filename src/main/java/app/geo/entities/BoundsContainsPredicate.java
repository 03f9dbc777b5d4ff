/*
 * Tests whether a Result carries a location inside a fixed map rectangle, as a one-argument Kotlin
 * function that returns a boxed Boolean. Only a Result.Success whose value is a
 * LocationAttributeData with a non-null location can pass. That location is converted to a Google
 * Maps LatLng and checked with LatLngBounds.contains.
 */
package app.geo.entities;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import filters.LocationAttributeData;
import app.almetec.Result;
import com.selratia.base.telderen.sql.BaseLatLng;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class BoundsContainsPredicate extends Lambda implements Function1 {
    /**
     * Rectangle fixed at construction and read by every call; the predicate keeps no other state.
     */
    public final LatLngBounds bounds;

    public BoundsContainsPredicate(LatLngBounds latLngBounds) {
        super(1);
        this.bounds = latLngBounds;
    }

    @Override
    public final Object invoke(Object obj) {
        Result result = (Result) obj;
        LocationAttributeData latLngValue;
        LatLng googleLatLng;
        boolean z = false;
        // A failed result, a value that is not a LocationAttributeData, and a missing coordinate all yield
        // false, never an exception.
        if (result instanceof Result.Success) {
            Object invoke = ((Result.Success) result).value;
            if (invoke instanceof LocationAttributeData) {
                latLngValue = (LocationAttributeData) invoke;
            } else {
                latLngValue = null;
            }
            if (latLngValue != null) {
                BaseLatLng baseLatLng = latLngValue.location;
                if (baseLatLng != null) {
                    googleLatLng = baseLatLng.toGoogleLatLng();
                } else {
                    googleLatLng = null;
                }
            } else {
                googleLatLng = null;
            }
            LatLngBounds latLngBounds = this.bounds;
            // The null check comes first, so contains is never called without a point.
            if (googleLatLng != null && latLngBounds.contains(googleLatLng)) {
                z = true;
            }
        }
        return z;
    }
}
