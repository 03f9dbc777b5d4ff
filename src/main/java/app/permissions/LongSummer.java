/*
 * A two-argument Kotlin function, exposed as one shared instance, that adds two Numbers as longs.
 */
package app.permissions;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

public final class LongSummer extends Lambda implements Function2 {
    public static final LongSummer adder = new LongSummer(2);

    public LongSummer(int arity) {
        super(arity);
    }

    @Override // Function2
    public final Object invoke(Object first, Object second) {
        long longValue = ((Number) first).longValue();
        // Long addition wraps on overflow; for example, 3 and 4 return 7 boxed as a Long.
        return ((Number) second).longValue() + longValue;
    }
}
