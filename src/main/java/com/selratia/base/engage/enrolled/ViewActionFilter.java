/*
 * RxJava predicate that rejects a null item and passes only the Opened action, so its handler
 * ignores every other action.
 */
package com.selratia.base.engage.enrolled;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

public final class ViewActionFilter<T> implements Predicate {
    public static final ViewActionFilter INSTANCE = new ViewActionFilter<>();

    @Override
    public final boolean test(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof EnrollmentAction.Opened;
    }
}
