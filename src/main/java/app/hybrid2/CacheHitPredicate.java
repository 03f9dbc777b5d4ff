/*
 * Tests whether a HybridCenterDataLoading has the Empty status, returning a boxed Boolean from a
 * shared one-argument function instance with the same logic as CacheHitFilter.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class CacheHitPredicate extends Lambda implements Function1 {
    public static final CacheHitPredicate INSTANCE = new CacheHitPredicate(1);

    @Override
    public final Object invoke(Object p1) {
        HybridCenterDataLoading it = (HybridCenterDataLoading) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Compares by equals against the Empty singleton, so a null status yields false.
        return Intrinsics.areEqual(it.loadingStatus, LoadingStatus.Empty.INSTANCE);
    }

    public CacheHitPredicate(int arity) {
        super(arity);
    }
}
