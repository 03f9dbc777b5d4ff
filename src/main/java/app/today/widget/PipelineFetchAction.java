/*
 * Deferred fetch for one pipeline group: each invocation asks the owner's API fetcher for that
 * group and prefixes the stream with a Loading state with no value. Subscribers therefore see
 * Loading before any fetched result.
 */
package app.today.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PipelineFetchAction extends Lambda implements Function0 {
    public final PipelineGroup group;
    public final HybridDashboardRepository owner;

    public PipelineFetchAction(HybridDashboardRepository hybridDashStore, PipelineGroup pipelineGroup) {
        super(0);
        this.owner = hybridDashStore;
        this.group = pipelineGroup;
    }

    @Override
    public final Object invoke() {
        return this.owner.apiDataFetcher.fetchGroup(this.group).startWith(new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Loading.INSTANCE, null));
    }
}
