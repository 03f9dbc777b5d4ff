/*
 * Decides, for one dashboard state, when to refresh and what to emit. A one-time flag from the
 * state's status is merged with a true-mapped event from every model sync reported by
 * TodayWidgetRepository's client. Each signal starts a CacheOrFetch stream for the same
 * repository, state and group.
 */
package app.today.widget;

import rx.Observable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.NoWhenBranchMatchedException;

public final class HybridRefreshFunction extends Lambda implements Function1 {
    public final HybridDashboardRepository repository;
    public final PipelineGroup group;

    public HybridRefreshFunction(HybridDashboardRepository hybridDashboardRepository, PipelineGroup pipelineGroup) {
        super(1);
        this.repository = hybridDashboardRepository;
        this.group = pipelineGroup;
    }

    @Override
    public final Object invoke(Object p0) {
        GroupStatsSource.GroupStatsState state = (GroupStatsSource.GroupStatsState) p0;
        HybridDashboardRepository repository = this.repository;
        TodayWidgetRepository refreshTriggers = repository.hybridRefreshTriggers;
        // A null state throws here instead of being treated as loading.
        Intrinsics.checkNotNull(state);
        GroupStatsSource.LoadStatus.Loading loading = GroupStatsSource.LoadStatus.Loading.INSTANCE;
        GroupStatsSource.LoadStatus status = state.status;
        boolean isLoading = Intrinsics.areEqual(status, loading);
        // While loading no immediate refresh; a loaded result refreshes unless it was OK, a disabled one always does.
        boolean needsRefresh = false;
        if (!isLoading) {
            if (Intrinsics.areEqual(status, GroupStatsSource.LoadStatus.Ready.INSTANCE)) {
                GroupStatsSource.StatsValue result = state.value;
                GroupStatsSource.ValueKind outcome;
                GroupStatsSource.CacheStatus code;
                // A missing value, or a value without freshness, leaves the code null, which is
                // not OK.
                if (result != null && (outcome = result.freshness) != null) {
                    code = outcome.getStatus();
                } else {
                    code = null;
                }
                // Any cache status other than OK, including null, schedules an immediate refresh.
                if (code != GroupStatsSource.CacheStatus.OK) {
                    needsRefresh = true;
                }
            } else {
                // Only Loading, Ready and Failed are handled; any other status subtype throws.
                if (!(status instanceof GroupStatsSource.LoadStatus.Failed)) {
                    throw new NoWhenBranchMatchedException();
                }
                needsRefresh = true;
            }
        }
        Boolean initialRefresh = needsRefresh;
        // The initial flag comes first, and every later sync event counts as a refresh request, so
        // a Loading state still refreshes once models sync.
        Observable refreshes = Observable.merge(rx.internal.util.ScalarSynchronousObservable.create(initialRefresh), refreshTriggers.client.syncModels(TodayWidgetRepository.SUPPORTED_MODEL_TYPES).map(AlwaysTruePredicate.INSTANCE::invoke));
        CacheOrFetch cacheOrFetch = new CacheOrFetch(repository, state, this.group);
        // switchMap cancels the previous CacheOrFetch stream whenever a new signal arrives, so
        // overlapping refreshes never run at the same time.
        return refreshes.switchMap(cacheOrFetch::invoke);
    }
}
