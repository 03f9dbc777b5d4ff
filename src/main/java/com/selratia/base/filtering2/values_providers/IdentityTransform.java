/*
 * Kotlin function of one String that returns its argument unchanged; TagValuesLoader passes the
 * shared INSTANCE to joinToString so each placeholder is written as is.
 */
package com.selratia.base.filtering2.values_providers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdentityTransform extends Lambda<String> implements Function1<String, String> {
    public static final IdentityTransform INSTANCE = new IdentityTransform(1);

    public IdentityTransform(int arity) {
        super(arity);
    }

    @Override
    public final String invoke(String str) {
        String it = str;
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
