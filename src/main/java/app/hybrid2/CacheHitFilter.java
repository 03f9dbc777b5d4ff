/*
 * One-argument predicate, with one shared instance, that is true when a HybridCenterDataLoading
 * has the Empty status.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** @noinspection unused*/
public final class CacheHitFilter extends Lambda implements Function1 {
    public static final CacheHitFilter INSTANCE = new CacheHitFilter(1);

    @Override
    public final Object invoke(Object p1) {
        HybridCenterDataLoading it = (HybridCenterDataLoading) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // areEqual tolerates a null status, giving false rather than throwing.
        return Intrinsics.areEqual(it.loadingStatus, LoadingStatus.Empty.INSTANCE);
    }

    public CacheHitFilter(int arity) {
        super(arity);
    }
}
