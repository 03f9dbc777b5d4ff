/*
 * Merges a cache result with an API result into the single HybridCenterDataLoading to show, as a
 * two-argument function with one shared instance. When the cache has loaded, a still-loading API
 * result takes on the cached data and a failed API result is replaced by the cache; every other
 * pairing returns the API result unchanged.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/** @noinspection unused*/
public final class CacheApiResponseMerger extends Lambda implements Function2 {
    public static final CacheApiResponseMerger INSTANCE = new CacheApiResponseMerger(2);

    @Override
    public final Object invoke(Object cacheResponse, Object apiResponse) {
        HybridCenterDataLoading cached = (HybridCenterDataLoading<?>) cacheResponse;
        HybridCenterDataLoading api = (HybridCenterDataLoading<?>) apiResponse;
        Intrinsics.checkNotNullParameter(cached, "cacheResponse");
        Intrinsics.checkNotNullParameter(api, "apiResponse");

        // While the API is still loading, show the cached data; if the API failed, keep the cached result.
        if (Intrinsics.areEqual(api.loadingStatus, LoadingStatus.Loading.INSTANCE) && Intrinsics.areEqual(cached.loadingStatus, LoadingStatus.Loaded.INSTANCE)) {
            // Keeps the Loading status so consumers still see the fetch as in progress, but swaps
            // in the cached data.
            api = new HybridCenterDataLoading(LoadingStatus.Loading.INSTANCE, cached.data);
        } else if (api.loadingStatus instanceof LoadingStatus.Failed && Intrinsics.areEqual(cached.loadingStatus, LoadingStatus.Loaded.INSTANCE)) {
            return cached;
        }

        // Reached when the cache has not loaded or the API result is neither Loading nor Failed;
        // for example, cache Empty plus API Failed yields the Failed result.
        return api;
    }

    public CacheApiResponseMerger(int arity) {
        super(arity);
    }
}
