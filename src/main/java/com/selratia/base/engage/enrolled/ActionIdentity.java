/*
 * Identity map for RxJava: rejects a null item, otherwise returns it unchanged, cast to the
 * caller's output type.
 */
package com.selratia.base.engage.enrolled;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

public final class ActionIdentity<T, R> implements Function {
    public static final ActionIdentity INSTANCE = new ActionIdentity<>();

    @Override
    public final R apply(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (R) it;
    }
}
