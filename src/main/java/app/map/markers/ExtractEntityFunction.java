/*
 * Unwraps a Result into the GeoDetail it carries. One shared stateless instance serves as the
 * mapper at the end of the marker-loading stream.
 */
package app.map.markers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.geo.map.GeoDetail;
import app.almetec.Result;
import kotlin.NoWhenBranchMatchedException;

public final class ExtractEntityFunction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Result result = (Result) obj;
        if (result instanceof Result.Success) {
            return (GeoDetail) ((Result.Success) result).value;
        }
        // A Failure throws IllegalStateException, which ends the stream this is mapped over with
        // that error.
        if (result instanceof Result.Failure) {
            throw new IllegalStateException("Errors should have been filtered before displaying marker on map");
        }
        // Reached when the input is neither subtype, including null, since instanceof is false for
        // null.
        throw new NoWhenBranchMatchedException();
    }

    public ExtractEntityFunction(int arity) {
        super(arity);
    }

    public static final ExtractEntityFunction INSTANCE = new ExtractEntityFunction(1);
}
