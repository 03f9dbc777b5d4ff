/*
 * Fetches a group's stats from the remote API and saves each response to a local store. A
 * subscriber first gets a Loading state. Then the callable's response is saved, reduced to the
 * requested group's summary and wrapped as Ready with a remote-source value. A null summary
 * becomes a MISSING_DATA failure. Any error thrown by the call, the save or the mapping becomes a
 * BACKEND_ERROR_RESPONSE failure, after which the stream completes.
 */
package app.today.widget;

import app.dispatch2.DispatchingCallable;
import rx.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CachedStatsFetcher implements GroupStatsSource {
    public final StatsApiBundle apiBundle;
    public final CachedResponseStore cache;
    public final TodayWidgetSummaries responseMapper;

    public CachedStatsFetcher(StatsApiBundle statsApiBundle, CachedResponseStore cachedStore, TodayWidgetSummaries summaryReducer) {
        apiBundle = statsApiBundle;
        cache = cachedStore;
        responseMapper = summaryReducer;
    }

    @Override
    public final Observable<GroupStatsSource.GroupStatsState> fetchGroup(final PipelineGroup pipeline) {
        Intrinsics.checkNotNullParameter(pipeline, "group");

        final StatsApiBundle bundle = apiBundle;
        // fromCallable is cold, so each subscription to the returned stream runs the call again.
        final Observable apiCallObservable = Observable.fromCallable(new DispatchingCallable(6, bundle));

        final class ResponseStorer extends Lambda implements Function1 {
            ResponseStorer() {
                super(1);
            }

            @Override
            public final Object invoke(final Object response) {
                final TodayWidgetResponse resp = (TodayWidgetResponse) response;
                final CachedResponseStore store = cache;
                Intrinsics.checkNotNull(resp);
                // The save happens in doOnNext, before mapping, so the whole response is stored
                // even when the group summary turns out null.
                store.saveResponse(resp);
                return Unit.INSTANCE;
            }
        }

        final ResponseStorer saveFunction = new ResponseStorer();
        final Observable storeObservable = apiCallObservable.doOnNext(saveFunction::invoke);

        final class GroupResponseMapper extends Lambda implements Function1 {
            GroupResponseMapper() {
                super(1);
            }

            @Override
            public final Object invoke(final Object response) {
                final TodayWidgetResponse resp = (TodayWidgetResponse) response;
                final TodayWidgetSummaries summaries = responseMapper;
                Intrinsics.checkNotNull(resp);
                return TodayWidgetSummaries.computeGroupSummary(pipeline, resp);
            }
        }

        final GroupResponseMapper remoteData = new GroupResponseMapper();

        Observable remotePipelineGroupSummary = storeObservable.map(remoteData::invoke);

        remotePipelineGroupSummary = remotePipelineGroupSummary.map(DataOrMissingMapper.instance::invoke);

        // onErrorReturn sits last so that a failure in any earlier step, including the save, ends
        // as one failed state rather than an error.
        remotePipelineGroupSummary = remotePipelineGroupSummary.onErrorReturn(BackendErrorMapper.instance::invoke);

        final GroupStatsSource.GroupStatsState p1 =
                new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Loading.INSTANCE, null);
        // concat emits Loading before it subscribes to the remote chain, so the API call starts
        // only after that state has been delivered.
        return Observable.concat(rx.internal.util.ScalarSynchronousObservable.create(p1), remotePipelineGroupSummary);
    }
}
