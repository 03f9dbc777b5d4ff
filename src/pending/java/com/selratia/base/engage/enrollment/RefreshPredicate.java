package com.selratia.base.engage.enrollment;

import kotlin.jvm.internal.Intrinsics;
import tt.k_2;

/**
 * Filter that passes only Refresh actions.
 */
public final class RefreshPredicate<T> implements k_2 {
    public static final RefreshPredicate instance = new RefreshPredicate<>();

    @Override
    public final boolean test(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return obj instanceof ViewAction.Refresh;
    }
}
