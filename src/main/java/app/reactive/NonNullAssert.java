/*
 * Identity function that throws if its argument is null and otherwise returns it unchanged;
 * callers share INSTANCE.
 */
package app.reactive;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NonNullAssert extends Lambda implements Function1 {
    public static final NonNullAssert INSTANCE = new NonNullAssert(1);

    public NonNullAssert(int arity) {
        super(arity);
    }

    @Override 
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNull(obj);
        return obj;
    }
}
