package com.selratia.base.engage.enrollment;

import tt.k_2;

/**
 * Filter that passes only Refresh actions.
 */
public final class RefreshPredicate<T> implements k_2 {
    public static final RefreshPredicate instance = new RefreshPredicate<>();

    @Override
    public final boolean test(Object obj) {
        fv.k_2.f(obj, "it");
        return obj instanceof ViewAction.Refresh;
    }
}
