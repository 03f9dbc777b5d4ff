/*
 * Predicate that returns true for any non-null argument and false for null; callers share
 * INSTANCE.
 */
package app.reactive;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NonNullFilter extends Lambda implements Function1 {
    public static final NonNullFilter INSTANCE = new NonNullFilter(1);

    public NonNullFilter(int arity) {
        super(arity);
    }

    @Override 
    public final Object invoke(Object obj) {
        return obj != null;
    }
}
