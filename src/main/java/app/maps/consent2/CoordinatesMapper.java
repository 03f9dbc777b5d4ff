/*
 * Maps the cached visit account preferences to a TrackingOptions that carries the tracking switch
 * and the tracking radius, copying both fields unchanged.
 */
package app.maps.consent2;

import kotlin.jvm.functions.Function1;
import app.visits.geo.TrackingOptions;

import com.selratia.base.util.CachedValues;

import kotlin.jvm.internal.Lambda;

public final class CoordinatesMapper extends Lambda implements Function1 {
    public static final CoordinatesMapper INSTANCE = new CoordinatesMapper(1);

    public CoordinatesMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any other input type fails here with ClassCastException.
        CachedValues.VisitAccountPreferences preferences = (CachedValues.VisitAccountPreferences) obj;
        return new TrackingOptions(preferences.trackingEnabled, preferences.trackingRadius);
    }
}
