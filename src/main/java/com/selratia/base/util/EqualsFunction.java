/*
 * Provides one shared two-argument Kotlin function that reports whether its arguments are equal.
 * Two nulls count as equal; otherwise equals decides.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class EqualsFunction extends Lambda implements Function2 {
    public static final EqualsFunction INSTANCE = new EqualsFunction(2);

    public EqualsFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
