/*
 * A two-argument function that tells whether a product template's id equals the given value, using
 * null-safe Kotlin equality. The first argument is cast to ProductTemplateInfo, so any other type
 * throws ClassCastException.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdEqualityMatcher extends Lambda implements Function2 {
    public static final IdEqualityMatcher INSTANCE = new IdEqualityMatcher(2);

    public IdEqualityMatcher(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object productTemplateInfo, Object value) {
        return Intrinsics.areEqual(((ProductsValuesProvider.ProductTemplateInfo) productTemplateInfo).getId(), value);
    }
}
