/*
 * A two-argument function that returns true only when both canMakeCall and networkEnabled are
 * true. Null arguments fail the Intrinsics checks instead of being treated as false.
 */
package app.voice2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class CallEnabled extends Lambda implements Function2 {
    public static final CallEnabled INSTANCE = new CallEnabled(2);

    public CallEnabled(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Boolean canMakeCall = (Boolean) p1;
        Boolean networkEnabled = (Boolean) p2;
        Intrinsics.checkNotNullParameter(canMakeCall, "canMakeCall");
        Intrinsics.checkNotNullParameter(networkEnabled, "networkEnabled");
        return canMakeCall && networkEnabled;
    }
}
