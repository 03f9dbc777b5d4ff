/*
 * Maps each hybrid stats state to a one-value stream that says whether the local fetch should run.
 * It gives true after the timeout for a Loading state with no value, true at once for a failure,
 * and false otherwise. HybridGroupFetcher switchMaps over these streams, so a newer state cancels
 * a delayed true that has not fired yet.
 */
package app.today.widget;

import rx.Observable;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefetchDecider extends Lambda implements Function1 {
    public final HybridGroupFetcher fetcher;

    public RefetchDecider(HybridGroupFetcher fetcher) {
        super(1);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invoke(final Object p1) {
        final GroupStatsSource.GroupStatsState state = (GroupStatsSource.GroupStatsState) p1;
        final Observable result;
        if (Intrinsics.areEqual(state.status, GroupStatsSource.LoadStatus.Loading.INSTANCE) && state.value == null) {
            // Still loading without any value: enable the local fallback after the timeout
            final Boolean trueBoolean = Boolean.TRUE;
            final Observable boolObservable = rx.internal.util.ScalarSynchronousObservable.create(trueBoolean);
            final long millis = HybridGroupFetcher.timeout.getMillis();
            final TimeUnit unit = TimeUnit.MILLISECONDS;
            final rx.Scheduler background = this.fetcher.schedulers.getBackgroundScheduler();
            // The delay runs on the background scheduler. After 500 ms the true is emitted, unless
            // switchMap has already moved on to a newer state.
            result = boolObservable.lift(new rx.internal.operators.OperatorDelay<>(millis, unit, background));
        } else if (state.status instanceof GroupStatsSource.LoadStatus.Failed) {
            final Boolean trueBoolean = Boolean.TRUE;
            result = rx.internal.util.ScalarSynchronousObservable.create(trueBoolean);
        } else {
            final Boolean falseBoolean = Boolean.FALSE;
            result = rx.internal.util.ScalarSynchronousObservable.create(falseBoolean);
        }
        return result;
    }
}
