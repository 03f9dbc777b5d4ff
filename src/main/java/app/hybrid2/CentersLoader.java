/*
 * Turns a list of center requests into a stream of per-request loading states read from the cache.
 * The stream has three parts in order: an initial loading status, then the cached values with
 * their computed freshness, then a fresh reread of the cache marked stale after every completed
 * sync. load chains these parts. mapToLoadingResults does the cache lookup and freshness check
 * used by the second and third parts.
 */
package app.hybrid2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Instant;


public final class CentersLoader<T> implements ListMapper {
    /**
     * Supplies sync-completion events; each one triggers another cache read whose results are all
     * marked STALE.
     */
    public final ObnoTroSource syncSource;

    /**
     * Read once per request on each emission; this class never writes to it.
     */
    public final CacheStore<T> cache;

    public CentersLoader(final ObnoTroSource syncSource, final CacheStore<T> cache, final RefreshIntervals refreshIntervals) {
        this.syncSource = syncSource;
        this.cache = cache;
    }

    @Override
    public final rx.Observable load(final List requests) {
        // All three slots hold Observables. concatMap with the identity function subscribes to
        // them one after another, so sync events are observed only after the first two parts
        // complete.
        final Object[] observables = new Object[3];
        observables[0] = LoadingStatusExtensions.withLoadingStatus(requests, LoadingStatus.Loading.INSTANCE);
        // The cast requires an ArrayList; any other List implementation throws ClassCastException
        // here.
        final ArrayList requestList = (ArrayList) requests;
        final ArrayList loadingResults1 = this.mapToLoadingResults(requestList, null);
        observables[1] = rx.internal.util.ScalarSynchronousObservable.create(loadingResults1);
        // Each sync event is mapped to a new cache read rather than to a fixed list, so results
        // include whatever the cache holds at that moment.
        final rx.Observable syncEvents = syncSource.observeSyncState();
        // after each completed sync the cached results are emitted again, marked as stale
        final class StaleResultsMapper extends Lambda implements Function1 {
            public StaleResultsMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                final ApiStatus staleOrNull = ApiStatus.STALE;
                return CentersLoader.this.mapToLoadingResults(requestList, staleOrNull);
            }
        }
        observables[2] = syncEvents.map(new StaleResultsMapper()::invoke);
        return rx.Observable.from(observables).concatMap((rx.functions.Func1) rx.internal.util.UtilityFunctions.identity());
    }

    /**
     * Returns one entry per request, in request order. A non-null requestState overrides the
     * computed freshness for every cache hit; null means freshness is worked out from the cached
     * entry.
     */
    public final ArrayList mapToLoadingResults(final ArrayList requests, final ApiStatus requestState) {
        final ArrayList loadingResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(requests, 10));
        for (final CentersRequest cacheRequest : (ArrayList<CentersRequest>) requests) {
            final CachedResponse<T> cached = this.cache.get(cacheRequest);
            HybridCenterDataLoading loadingState;
            // A cache miss gives Empty with null data, and requestState is ignored for it.
            if (cached != null) {
                ApiStatus freshness;
                if (requestState == null) {
                    if (cached.isStale) {
                        freshness = ApiStatus.STALE;
                    } else {
                        final CentersResponseMetadata metadata = cached.metadata;
                        // data stamped in the future or older than the refresh interval counts as stale
                        if (new DateTime(metadata.getTimestamp().timestamp, DateTimeZone.UTC).compareTo(new Instant()) > 0) {
                            freshness = ApiStatus.STALE;
                        } else {
                            final DateTime time = new DateTime(metadata.getTimestamp().timestamp, DateTimeZone.UTC);
                            // The comparison is strict: data whose age exactly equals
                            // REFRESH_INTERVAL still counts as OK, and only a longer age makes it
                            // STALE.
                            freshness = new Duration(time, new Instant()).compareTo(RefreshIntervals.REFRESH_INTERVAL) > 0 ? ApiStatus.STALE : ApiStatus.OK;
                        }
                    }
                } else {
                    freshness = requestState;
                }
                loadingState = new HybridCenterDataLoading<>(LoadingStatus.Loaded.INSTANCE, new SourcedData<>(new ApiResponse.CachedApiResponse(freshness), cached.data, cached.actionableItems));
            } else {
                loadingState = new HybridCenterDataLoading<>(LoadingStatus.Empty.INSTANCE, null);
            }
            loadingResults.add(loadingState);
        }
        return loadingResults;
    }
}
