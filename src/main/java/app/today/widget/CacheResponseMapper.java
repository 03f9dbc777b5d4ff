/*
 * Maps each account-info emission to a GroupStatsState for one pipeline group, using a cached
 * response captured at construction. It builds the group summary from the cached API response.
 * With no cache or no summary it returns a MISSING_DATA failure; otherwise it asks the
 * CacheValidator for a status. If the status is INVALID it marks that response stale in the store,
 * and it returns a Ready state carrying the status and summary.
 */
package app.today.widget;

import app.pipeline.PipelineGroupSummary;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CacheResponseMapper extends Lambda implements Function1 {
    public final CachedResponseStore.CachedResponse response;
    public final DashboardStateSource owner;
    public final PipelineGroup group;

    public CacheResponseMapper(CachedResponseStore.CachedResponse cachedResponse, DashboardStateSource dashStore, PipelineGroup pipelineGroup) {
        super(1);
        this.response = cachedResponse;
        this.owner = dashStore;
        this.group = pipelineGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        TodayWidgetMapping.AccountInfo accountInfo = (TodayWidgetMapping.AccountInfo) obj;
        DashboardStateSource source = this.owner;
        CachedResponseStore.CachedResponse cachedResponse = this.response;
        PipelineGroupSummary pipelineGroupSummary = null;
        if (cachedResponse != null) {
            TodayWidgetSummaries todayWidgetSummaries = source.summaryBuilder;
            TodayWidgetResponse todayWidgetResponse = cachedResponse.apiResponse;
            // A null summary, meaning the response has nothing for this group, falls through to
            // the MISSING_DATA branch below.
            pipelineGroupSummary = TodayWidgetSummaries.computeGroupSummary(this.group, todayWidgetResponse);
        }
        if (cachedResponse == null || pipelineGroupSummary == null) {
            return new GroupStatsSource.GroupStatsState(new GroupStatsSource.LoadStatus.Failed(GroupStatsSource.StatsError.MISSING_DATA), null);
        }
        CacheValidator cacheValidator = source.validator;
        // Past this point account info must be non-null; a null emission throws here rather than
        // inside the validator.
        Intrinsics.checkNotNull(accountInfo);
        GroupStatsSource.CacheStatus status = cacheValidator.cacheStatus(cachedResponse, accountInfo);
        if (status == GroupStatsSource.CacheStatus.INVALID) {
            // The value is still returned, tagged INVALID, so CachedResponseMerger can refuse to
            // show it while a fetch is loading.
            source.responseCache.markStale(cachedResponse.apiResponse);
        }
        return new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Ready.INSTANCE, new GroupStatsSource.StatsValue(new GroupStatsSource.ValueKind.Checked(status), pipelineGroupSummary));
    }
}
