/*
 * Gets a group's stats from the hybrid repository and, when that stays loading too long or fails,
 * also from the local fetcher, then merges both into one state stream. The hybrid stream is
 * prefixed with Loading, deduplicated and published so it is subscribed only once. Each hybrid
 * state decides through RefetchDecider whether the local fetch should run. FetchIfEnabled turns
 * that decision into the local state or null, and StateReducer combines the latest hybrid and
 * local states.
 */
package app.today.widget;

import app.adapters.LambdaAdapter;
import app.reactive.RxSchedulers;
import rx.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.joda.time.Duration;

public final class HybridGroupFetcher implements GroupStatsSource {
    /**
     * How long, 500 ms, a hybrid Loading state with no value must last before the local fetch is
     * enabled.
     */
    public static final Duration timeout;
    public final HybridDashboardRepository hybridFetcher;
    public final LocalGroupFetcher localFetcher;
    public final RxSchedulers schedulers;

    static {
        final Duration duration = Duration.millis(500L);
        Intrinsics.checkNotNullExpressionValue(duration, "millis(...)");
        timeout = duration;
    }

    public HybridGroupFetcher(HybridDashboardRepository p1, LocalGroupFetcher p2, RxSchedulers p3) {
        Intrinsics.checkNotNullParameter(p1, "hybridFetcher");
        Intrinsics.checkNotNullParameter(p2, "localFetcher");
        Intrinsics.checkNotNullParameter(p3, "rxSchedulersFactory");
        this.hybridFetcher = p1;
        this.localFetcher = p2;
        this.schedulers = p3;
    }

    @Override
    public final Observable<GroupStatsSource.GroupStatsState> fetchGroup(final PipelineGroup group) {
        Intrinsics.checkNotNullParameter(group, "group");

        final Observable hybridObservable = this.hybridFetcher.fetchGroup(group);
        final GroupStatsSource.GroupStatsState initialState =
                new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Loading.INSTANCE, null);
        final Observable hybridObservable2 = Observable.concat(rx.internal.util.ScalarSynchronousObservable.create(initialState), hybridObservable);
        final rx.internal.operators.OperatorDistinctUntilChanged distinctOperator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        // Drops a state that equals the one just before it, so repeated identical hybrid states
        // reach the decision logic only once.
        final Observable distinctStates = hybridObservable2.lift(distinctOperator);

        // Receives the shared hybrid state stream and zips it with the local fallback
        final class HybridStateMapper extends Lambda implements Function1 {
            HybridStateMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                final Observable local = (Observable) p1;
                Intrinsics.checkNotNull(local);
                final Boolean initial = Boolean.FALSE;
                final rx.internal.util.ScalarSynchronousObservable start = rx.internal.util.ScalarSynchronousObservable.create(initial);
                final RefetchDecider decider = new RefetchDecider(HybridGroupFetcher.this);
                // Starting with false keeps the local fetch off until the first decision.
                // switchMap drops a pending delayed true when a newer hybrid state arrives, and
                // the dedup passes only changes of the flag. Example: Loading at 0 ms, then Ready
                // at 300 ms, yields false twice; the second is deduplicated, so no local fetch
                // starts. If Loading is still current at 500 ms, true is emitted and the local
                // fetch starts.
                final Observable block = Observable.concat(start, local.switchMap(decider::invoke))
                        .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
                final FetchIfEnabled fetchIfEnabled = new FetchIfEnabled(HybridGroupFetcher.this, group);
                // When the flag turns false, switchMap unsubscribes from the local fetch and emits
                // null. combineLatest emits only after both streams have emitted once, which
                // happens at once here because both start synchronously.
                return Observable.combineLatest(local, block.switchMap(fetchIfEnabled::invoke),
                        new LambdaAdapter(18, StateReducer.instance));
            }
        }

        final HybridStateMapper hybridState = new HybridStateMapper();
        // publish subscribes the hybrid stream once even though the mapper uses it twice; the
        // final dedup drops reducer results equal to the previous one.
        return distinctStates.publish(hybridState::invoke).lift(distinctOperator);
    }
}
