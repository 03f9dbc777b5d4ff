package app.hybrid2;

/**
 * True only when the item's status equals Empty.
 */
public final class CacheHitPredicate extends fv.l_2 implements ev.l_2 {
    public static final CacheHitPredicate INSTANCE = new CacheHitPredicate(1);

    @Override
    public final Object invoke(Object p1) {
        HybridCenterDataLoading it = (HybridCenterDataLoading) p1;
        fv.k_2.f(it, "it");
        return fv.k_2.a(it.loadingStatus, LoadingStatus.Empty.INSTANCE);
    }

    public CacheHitPredicate(int arity) {
        super(arity);
    }
}
