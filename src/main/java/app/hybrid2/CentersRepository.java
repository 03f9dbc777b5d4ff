/*
 * Turns a list of center requests into one observable per request, in the same order. A single
 * pipeline starts from the cache source and passes through three fallback stages in turn. Each
 * stage is attached with switchMap, so a newer upstream emission cancels the stage still running
 * for the older one. The combined result is shared by all requests. Each request's stream picks
 * its own entry from it, drops repeats, and is then combined by FetchFunction with an optional
 * remote fetch.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.lambdas.DispatchLambda;
import app.reactive.RxSchedulers;
import app.reactive.ObservableExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.Duration;


public final class CentersRepository<T> implements ListTransformer<T> {
    public static final Companion Companion = new Companion();
    /**
     * LoadingVisibilityFunction waits this long (500 ms) while the cache is still loading without
     * data, before it asks for a remote fetch.
     */
    public static final Duration refreshInterval;
    static {
        final Duration millis = Duration.millis(500L);
        Intrinsics.checkNotNullExpressionValue(millis, "millis(...)");
        refreshInterval = millis;
    }

    public CentersRepository(Fetchers<T> sources, RemoteSourceHolder<T> remote, RxSchedulers schedulers) {
        this.sources = sources;
        this.remote = remote;
        this.schedulers = schedulers;
    }

    public final Fetchers<T> sources;

    public final RemoteSourceHolder<T> remote;

    public final RxSchedulers schedulers;

    public static final class Companion {
    }

    @Override
    public final ArrayList transform(final List requests) {
        Intrinsics.checkNotNullParameter(requests, "requests");
        final Fetchers<T> outer = this.sources;
        final HybridCenterLoader<T> cacheSource1 = outer.cacheSource;
        // Stage order matters: filter source, then API source, then fallback source. Each is
        // wrapped in a FallbackFetcher with its own merge rule and predicate, and the loop below
        // applies them in this list order.
        final ArrayList transductions = new ArrayList();
        final FilterResultMapper<T> filterSource = outer.filterSource;
        final ActionableItemsInsertHandler merge = ActionableItemsInsertHandler.INSTANCE;
        Intrinsics.checkNotNullParameter(merge, "merge");
        final CacheHitPredicate predicate = CacheHitPredicate.INSTANCE;
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        transductions.add(new FallbackFetcher<>(filterSource, merge, predicate));
        final CentersLoader<T> apiSource = outer.apiSource;
        Intrinsics.checkNotNullParameter(merge, "merge");
        final CacheHitFilter predicate1 = CacheHitFilter.INSTANCE;
        Intrinsics.checkNotNullParameter(predicate1, "predicate");
        transductions.add(new FallbackFetcher<>(apiSource, merge, predicate1));
        final NeedsRefetchPredicate needsRefetchPredicate = new NeedsRefetchPredicate(1);
        final NetworkAwareLoader<T> fallbackSource = outer.fallbackSource;
        final CacheApiResponseMerger merge1 = CacheApiResponseMerger.INSTANCE;
        Intrinsics.checkNotNullParameter(merge1, "merge");
        transductions.add(new FallbackFetcher<>(fallbackSource, merge1, needsRefetchPredicate));
        // The cache load heads the chain; each loop pass wraps the current stream with the next
        // stage through switchMap.
        rx.Observable cacheResponse = cacheSource1.load(requests);
        for (final FallbackFetcher fallbackFetcher : (ArrayList<FallbackFetcher>) transductions) {
            DispatchLambda lambda = new DispatchLambda(1, requests, fallbackFetcher);
            cacheResponse = cacheResponse.switchMap(lambda::invoke);
        }
        // Every per-index stream below is built from this one observable instead of from its own
        // copy of the chain.
        final rx.Observable shared = ObservableExtensionsKt.shareLatest(cacheResponse);
        // One stream per request index; an empty request list yields an empty result list.
        final kotlin.ranges.IntRange indices = CollectionsKt.getIndices((Collection) requests);
        final ArrayList usersObservable = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
        final kotlin.collections.IntIterator iterator2 = indices.iterator();
        while (iterator2.hasNext()) {
            final int nextInt = iterator2.nextInt();
            final IndexSelector indexSelector = new IndexSelector(nextInt, 0);
            usersObservable.add(shared.map(indexSelector::invoke));
        }
        final ArrayList lifted = new ArrayList(CollectionsKt.collectionSizeOrDefault(usersObservable, 10));
        for (final rx.Observable observable : (ArrayList<rx.Observable>) usersObservable) {
            lifted.add(observable.lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()));
        }
        final ArrayList displayName = new ArrayList(CollectionsKt.collectionSizeOrDefault(lifted, 10));
        int i = 0;
        for (final Object item : lifted) {
            final rx.Observable observable1 = (rx.Observable) item;
            // Index i pairs each stream with the request at the same position, which keeps the
            // output aligned with the input list.
            final CentersRequest request = (CentersRequest) requests.get(i);
            // Repeated states are dropped both before and after the merge, using
            // HybridCenterDataLoading.equals. Subscribers therefore see a state only when it
            // changes by value.
            final rx.internal.operators.OperatorDistinctUntilChanged a2 = rx.internal.operators.OperatorDistinctUntilChanged.instance();
            // publish: the fetch function gets the request's cached stream, shared, and combines it
            // with the remote attempt.
            displayName.add(observable1.lift(a2).publish(new FetchFunction(request, this)::invoke).lift(a2));
            ++i;
        }
        return displayName;
    }
}
