/*
 * A two-argument function that tests a string item against a value with null-safe Kotlin equality.
 * Two nulls match, and a value that is not a string never matches a non-null item.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringEqualityMatcher extends Lambda implements Function2 {
    public static final StringEqualityMatcher INSTANCE = new StringEqualityMatcher(2);

    public StringEqualityMatcher(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object itemName, Object value) {
        return Intrinsics.areEqual((String) itemName, value);
    }
}
