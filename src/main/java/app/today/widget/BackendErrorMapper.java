/*
 * Turns any error from the remote fetch into a failed state tagged BACKEND_ERROR_RESPONSE with no
 * value; the throwable is never inspected, so every kind of error maps to the same state.
 */
package app.today.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackendErrorMapper extends Lambda implements Function1 {
    public static final BackendErrorMapper instance = new BackendErrorMapper(1);

    @Override
    public final Object invoke(final Object p0) {
        final Throwable error = (Throwable) p0;
        return new GroupStatsSource.GroupStatsState(
                new GroupStatsSource.LoadStatus.Failed(GroupStatsSource.StatsError.BACKEND_ERROR_RESPONSE), null);
    }

    public BackendErrorMapper(final int arity) {
        super(arity);
    }
}
