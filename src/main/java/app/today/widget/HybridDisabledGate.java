/*
 * Maps the Boolean value of the hybrid feature flag to a stream of dashboard states. When the flag
 * is true it runs the wrapped loader; otherwise it emits one failed state carrying the configured
 * error, with no value.
 */
package app.today.widget;

import rx.Observable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HybridDisabledGate extends Lambda implements Function1 {
    public final GroupStatsSource.StatsError disabledState;
    public final Lambda loader;

    public HybridDisabledGate(Function0<? extends Observable<GroupStatsSource.GroupStatsState>> function0, GroupStatsSource.StatsError dashboardMode) {
        super(1);
        // The loader must be a Kotlin Lambda, because the cast fails for any other Function0.
        this.loader = (Lambda) function0;
        this.disabledState = dashboardMode;
    }

    @Override
    public final Object invoke(Object p0) {
        Boolean p02 = (Boolean) p0;
        // A null flag throws here, so the upstream stream must never emit null.
        Intrinsics.checkNotNull(p02);
        if (p02.booleanValue()) {
            return (Observable) ((Function0) this.loader).invoke();
        }
        GroupStatsSource.GroupStatsState dashboardState = new GroupStatsSource.GroupStatsState(new GroupStatsSource.LoadStatus.Failed(this.disabledState), null);
        // This is a one-item synchronous stream, so the downstream switchMap sees exactly one
        // failed state for each false flag.
        return rx.internal.util.ScalarSynchronousObservable.create(dashboardState);
    }
}
