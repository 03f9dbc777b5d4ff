/*
 * RxJava predicate with one shared instance that passes only ViewAction.Dismiss objects and throws
 * on null input.
 */
package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

public final class DismissPredicate<T> implements Predicate {
    public static final DismissPredicate instance = new DismissPredicate<>();

    @Override
    public final boolean test(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return obj instanceof ViewAction.Dismiss;
    }
}
