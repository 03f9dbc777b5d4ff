/*
 * Identity map for RxJava: rejects a null item, otherwise returns it unchanged, cast to the
 * caller's output type.
 */
package com.selratia.base.engage.enrolled;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

public final class ValueIdentity<T, R> implements Function {
    public static final ValueIdentity INSTANCE = new ValueIdentity<>();

    @Override
    public final R apply(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (R) it;
    }
}
