package app.hybrid2;

/** @noinspection unused*/
public final class CacheApiResponseMerger extends fv.l_2 implements ev.p_2 {
    public static final CacheApiResponseMerger INSTANCE = new CacheApiResponseMerger(2);

    @Override
    public final Object h(Object cacheResponse, Object apiResponse) {
        HybridCenterDataLoading cached = (HybridCenterDataLoading<?>) cacheResponse;
        HybridCenterDataLoading api = (HybridCenterDataLoading<?>) apiResponse;
        fv.k_2.f(cached, "cacheResponse");
        fv.k_2.f(api, "apiResponse");

        // While the API is still loading, show the cached data; if the API failed, keep the cached result.
        if (fv.k_2.a(api.loadingStatus, LoadingStatus.Loading.INSTANCE) && fv.k_2.a(cached.loadingStatus, LoadingStatus.Loaded.INSTANCE)) {
            // Keeps the Loading status but shows the cached data.
            api = new HybridCenterDataLoading(LoadingStatus.Loading.INSTANCE, cached.data);
        } else if (api.loadingStatus instanceof LoadingStatus.Failed && fv.k_2.a(cached.loadingStatus, LoadingStatus.Loaded.INSTANCE)) {
            return cached;
        }

        // Any other pairing returns the API item unchanged, including when the cache never reached
        // Loaded.
        return api;
    }

    public CacheApiResponseMerger(int arity) {
        super(arity);
    }
}
