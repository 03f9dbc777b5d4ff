/*
 * A one-argument function that returns its string argument unchanged. A null argument fails the
 * non-null check, and an argument that is not a string throws ClassCastException.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StringIdentityFunction extends Lambda implements Function1 {
    public static final StringIdentityFunction INSTANCE = new StringIdentityFunction(1);

    public StringIdentityFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object itemName) {
        String str = (String) itemName;
        Intrinsics.checkNotNull(str);
        return str;
    }
}
