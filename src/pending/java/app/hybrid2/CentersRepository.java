package app.hybrid2;

import app.lambdas.DispatchLambda;
import app.reactive.AppSchedulers2;
import app.reactive.ObservableExtensionsKt2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.Duration;

import rxadapter.RxFunctionAdapter;

public final class CentersRepository<T> implements ListTransformer<T> {
    /**
     * 500 ms: the delay before a still-empty Loading state triggers a remote fetch.
     */
    public static final Duration refreshInterval;
    static {
        final Duration millis = Duration.millis(500L);
        fv.k_2.e(millis, "millis(...)");
        refreshInterval = millis;
    }

    public CentersRepository(Fetchers<T> sources, RemoteSourceHolder<T> remote, AppSchedulers2 schedulers) {
        this.sources = sources;
        this.remote = remote;
        this.schedulers = schedulers;
    }

    public final Fetchers<T> sources;

    public final RemoteSourceHolder<T> remote;

    public final AppSchedulers2 schedulers;

    @Override
    public final ArrayList transform(final List<CentersRequest> requests) {
        fv.k_2.f(requests, "requests");
        final Fetchers<T> outer = this.sources;
        final HybridCenterLoader<T> cacheSource1 = outer.cacheSource;
        final ArrayList transductions = new ArrayList();
        final FilterResultMapper<T> filterSource = outer.filterSource;
        final ActionableItemsInsertHandler merge = ActionableItemsInsertHandler.INSTANCE;
        fv.k_2.f(merge, "merge");
        final CacheHitPredicate predicate = CacheHitPredicate.INSTANCE;
        fv.k_2.f(predicate, "predicate");
        // The three fallback steps run in this order over the cache result, each replacing the
        // list with its merged result.
        transductions.add(new FallbackFetcher<>(filterSource, merge, predicate));
        final CentersLoader<T> apiSource = outer.apiSource;
        fv.k_2.f(merge, "merge");
        final CacheHitFilter predicate1 = CacheHitFilter.INSTANCE;
        fv.k_2.f(predicate1, "predicate");
        transductions.add(new FallbackFetcher<>(apiSource, merge, predicate1));
        final NeedsRefetchPredicate needsRefetchPredicate = new NeedsRefetchPredicate(1);
        final NetworkAwareLoader<T> fallbackSource = outer.fallbackSource;
        final CacheApiResponseMerger merge1 = CacheApiResponseMerger.INSTANCE;
        fv.k_2.f(merge1, "merge");
        transductions.add(new FallbackFetcher<>(fallbackSource, merge1, needsRefetchPredicate));
        bx.m_2 cacheResponse = cacheSource1.load(requests);
        for (final FallbackFetcher fallbackFetcher : (ArrayList<FallbackFetcher>) transductions) {
            DispatchLambda lambda = new DispatchLambda(1, requests, fallbackFetcher);
            cacheResponse = cacheResponse.N(new RxFunctionAdapter(11, lambda));
        }
        // Shared so the per-request selectors below reuse a single upstream chain instead of each
        // starting their own.
        final bx.m_2 shared = ObservableExtensionsKt2.shareLatest(cacheResponse);
        final kv.a_2 indices = su.l_2.j((Collection) requests);
        final ArrayList usersObservable = new ArrayList(su.m_2.p(indices, 10));
        final kv.b_2 iterator2 = indices.iterator();
        while (iterator2.o) {
            final int nextInt = iterator2.b();
            final IndexSelector indexSelector = new IndexSelector(nextInt, 0);
            // Each stream picks the entry at its own index from the shared list, so list order
            // must match request order.
            usersObservable.add(shared.w(new RxFunctionAdapter(10, indexSelector)));
        }
        final ArrayList lifted = new ArrayList(su.m_2.p(usersObservable, 10));
        for (final bx.m_2 observable : (ArrayList<bx.m_2>) usersObservable) {
            lifted.add(observable.v(rx.internal.operators.z0_2.a_2.a));
        }
        final ArrayList displayName = new ArrayList(su.m_2.p(lifted, 10));
        int i = 0;
        for (final Object item : lifted) {
            final bx.m_2 observable1 = (bx.m_2) item;
            final CentersRequest request = requests.get(i);
            final rx.internal.operators.z0_2 a2 = rx.internal.operators.z0_2.a_2.a;
            // switchMap: a new cached state cancels the previous remote attempt for the same
            // request.
            displayName.add(observable1.v(a2).C(new RxFunctionAdapter(13, new FetchFunction(request, this))).v(a2));
            ++i;
        }
        return displayName;
    }
}
