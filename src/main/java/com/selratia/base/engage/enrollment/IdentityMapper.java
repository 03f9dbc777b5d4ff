/*
 * RxJava mapping function with one shared instance that returns its non-null input unchanged, cast
 * to the output type.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

public final class IdentityMapper<T, R> implements Function {
    public static final IdentityMapper instance = new IdentityMapper<>();

    @Override
    public final R apply(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return (R) obj;
    }
}
