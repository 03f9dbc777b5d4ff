/*
 * Serves group stats from the locally cached widget response, with no network fetch. fetchGroup
 * emits a Loading state, then reads the cached response once. For each emission of the current
 * account, it maps the account to account info and then, through CacheResponseMapper, to a
 * GroupStatsState. The state is therefore re-evaluated against the same cached response whenever
 * the account emits. The validator, store and summary builder in this instance's fields are read
 * by CacheResponseMapper.
 */
package app.today.widget;

import rx.Observable;
import com.selratia.base.util.CachedValues;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DashboardStateSource implements GroupStatsSource {
    public final CacheValidator validator;
    public final CachedResponseStore responseCache;
    public final TodayWidgetSummaries summaryBuilder;
    public final TodayWidgetMapping accountSource;

    public DashboardStateSource(CachedResponseStore responseCache, TodayWidgetSummaries summaryBuilder, CacheValidator validator, TodayWidgetMapping accountSource) {
        this.responseCache = responseCache;
        this.summaryBuilder = summaryBuilder;
        this.validator = validator;
        this.accountSource = accountSource;
    }

    @Override
    public final Observable<GroupStatsSource.GroupStatsState> fetchGroup(PipelineGroup group) {
        Intrinsics.checkNotNullParameter(group, "group");
        rx.internal.util.ScalarSynchronousObservable<GroupStatsSource.GroupStatsState> loading = rx.internal.util.ScalarSynchronousObservable.create(new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Loading.INSTANCE, null));
        // Read once per fetchGroup call, not per subscription, so a later cache write is not seen
        // by an observable already returned.
        CachedResponseStore.CachedResponse cachedResponse = this.responseCache.getCachedResponse();
        // The response may be null; it is emitted as is, and CacheResponseMapper turns null into a
        // MISSING_DATA failure.
        Observable cachedResponses = rx.internal.util.ScalarSynchronousObservable.create(cachedResponse);
        // concat subscribes to the second stream only after the first completes, so Loading always
        // precedes any mapped state.
        return Observable.concat(loading, cachedResponses.flatMap(new ResponseMapper(group)::invoke));
    }

    /**
     * Inner, non-static class, so it reads the enclosing source's accountSource and passes the
     * enclosing instance to CacheResponseMapper.
     */
    final class ResponseMapper extends Lambda implements Function1 {
        final PipelineGroup group;

        ResponseMapper(PipelineGroup pipelineGroup) {
            super(1);
            this.group = pipelineGroup;
        }

        @Override
        public final Object invoke(Object obj) {
            CachedResponseStore.CachedResponse cachedResponse = (CachedResponseStore.CachedResponse) obj;
            DashboardStateSource source = DashboardStateSource.this;
            TodayWidgetMapping accountSource = source.accountSource;
            Observable currentAccount = CachedValues.currentAccount.observe();
            rx.functions.Func1 accountMapper = new AccountInfoMapper(accountSource)::invoke;
            Observable accountInfos = currentAccount.map(accountMapper);
            // Each account emission goes through AccountInfoMapper and then CacheResponseMapper,
            // so switching accounts re-runs validation against the same cached response.
            rx.functions.Func1 responseMapper = new CacheResponseMapper(cachedResponse, source, this.group)::invoke;
            return accountInfos.map(responseMapper);
        }
    }
}
