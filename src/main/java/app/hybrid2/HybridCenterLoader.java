package app.hybrid2;

import app.analytics.GatheringReporter;

import java.util.List;

/**
 * The first source of a hybrid center's fetchers: every request starts out empty, so the local
 * filter check, the cache and the network each get their turn at it (CentersRepository).
 */
public final class HybridCenterLoader<T> implements ListMapper<CentersRequest, HybridCenterDataLoading<T>> {
    public final GatheringReporter reporter;

    public HybridCenterLoader(GatheringReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final rx.Observable<List<HybridCenterDataLoading<T>>> load(List<CentersRequest> requests) {
        return LoadingStatusExtensions.withLoadingStatus(requests, LoadingStatus.Empty.INSTANCE);
    }
}
