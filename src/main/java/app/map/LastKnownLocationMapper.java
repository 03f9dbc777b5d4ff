/*
 * Shared mapping that turns a known device location into a MapLocationState.LastKnown carrying
 * that location.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.location.LocationState;

public final class LastKnownLocationMapper extends Lambda implements Function1 {
    public static final LastKnownLocationMapper INSTANCE;

    static {
        INSTANCE = new LastKnownLocationMapper(1);
    }

    public LastKnownLocationMapper(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object p1) {
        // The LastKnown constructor rejects a null location with NullPointerException.
        return new MapLocationState.LastKnown(((LocationState.KnownLocation)p1).location);
    }
}
