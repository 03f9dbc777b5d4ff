/*
 * Turns a network-availability flag into a stream of group stats for one pipeline group. When the
 * flag is true it watches the owner's network state on the background scheduler and switchMaps
 * each emission to a HybridDisabledGate built from a PipelineFetchAction and CONNECTIVITY_ISSUE.
 * It then drops consecutive equal states and merges each one with the cached state. When the flag
 * is false it emits only the cached state.
 */
package app.today.widget;

import app.reactive.RxUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CacheOrFetch extends Lambda implements Function1 {
    public final GroupStatsSource.GroupStatsState cachedResponse;
    public final HybridDashboardRepository owner;
    public final PipelineGroup group;

    public CacheOrFetch(HybridDashboardRepository hybridDashStore, GroupStatsSource.GroupStatsState result, PipelineGroup pipelineGroup) {
        super(1);
        this.owner = hybridDashStore;
        this.cachedResponse = result;
        this.group = pipelineGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; a null or a value of another type throws before any
        // stream is built.
        boolean isNetworkAvailable = ((Boolean) obj).booleanValue();
        GroupStatsSource.GroupStatsState cachedResponse = this.cachedResponse;
        if (isNetworkAvailable) {
            // switchMap unsubscribes from the previous inner fetch whenever the network state
            // emits again, so only the newest fetch reaches the merger.
            return RxUtils.toRxObservable(this.owner.networkInfoProvider.state).observeOn(this.owner.schedulersFactory.getBackgroundScheduler(), rx.internal.util.RxRingBuffer.SIZE).switchMap(new HybridDisabledGate(new PipelineFetchAction(this.owner, this.group), GroupStatsSource.StatsError.CONNECTIVITY_ISSUE)::invoke).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()).map(new CachedResponseMerger(cachedResponse)::invoke);
        }
        // Emits the cached state once and completes, with no network work.
        return rx.internal.util.ScalarSynchronousObservable.create(cachedResponse);
    }
}
