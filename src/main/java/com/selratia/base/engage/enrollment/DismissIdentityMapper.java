/*
 * RxJava mapping function that returns its non-null input unchanged, cast to the output type,
 * through one shared instance.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

public final class DismissIdentityMapper<T, R> implements Function {
    public static final DismissIdentityMapper instance = new DismissIdentityMapper<>();

    @Override
    public final R apply(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return (R) obj;
    }
}
