/*
 * Kotlin one-argument lambda returning true only for Boolean.TRUE; false and null give false, and
 * a non-Boolean argument fails the cast.
 */
package app.map.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsTrueFunction extends Lambda implements Function1 {
    public static final IsTrueFunction instance = new IsTrueFunction(1);

    public IsTrueFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        return Intrinsics.areEqual((Boolean) o, Boolean.TRUE);
    }

}
