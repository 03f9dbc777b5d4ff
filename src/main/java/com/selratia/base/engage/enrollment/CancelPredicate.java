/*
 * RxJava predicate with one shared instance that passes only ViewAction.Cancel objects and throws
 * on null input.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

public final class CancelPredicate<T> implements Predicate {
    public static final CancelPredicate instance = new CancelPredicate<>();

    @Override
    public final boolean test(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return obj instanceof ViewAction.Cancel;
    }
}
