package app.hybrid2;

/** @noinspection unused*/
public final class CacheHitFilter extends fv.l_2 implements ev.l_2 {
    public static final CacheHitFilter INSTANCE = new CacheHitFilter(1);

    @Override
    public final Object invoke(Object p1) {
        HybridCenterDataLoading it = (HybridCenterDataLoading) p1;
        fv.k_2.f(it, "it");
        return fv.k_2.a(it.loadingStatus, LoadingStatus.Empty.INSTANCE);
    }

    public CacheHitFilter(int arity) {
        super(arity);
    }
}
