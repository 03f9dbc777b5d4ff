/*
 * RxJava predicate that rejects a null item and passes only EnrollmentAction.DetailsClicked, so
 * one shared action stream can be split by type.
 */
package com.selratia.base.engage.enrolled;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

public final class DetailsClickedFilter<T> implements Predicate {
    public static final DetailsClickedFilter INSTANCE = new DetailsClickedFilter<>();

    @Override
    public final boolean test(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it instanceof EnrollmentAction.DetailsClicked;
    }
}
