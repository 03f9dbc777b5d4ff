/*
 * Switches the local fetch on or off for one group. True subscribes to the local fetcher's stream
 * for that group; false emits a single null state, which StateReducer reads as having no local
 * data.
 */
package app.today.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FetchIfEnabled extends Lambda implements Function1 {
    public final HybridGroupFetcher fetcher;
    public final PipelineGroup group;

    public FetchIfEnabled(HybridGroupFetcher fetcher, PipelineGroup pipelineGroup) {
        super(1);
        this.fetcher = fetcher;
        this.group = pipelineGroup;
    }

    @Override
    public final Object invoke(final Object p1) {
        final Boolean it = (Boolean) p1;
        Intrinsics.checkNotNull(it);
        // A null Boolean fails the not-null check with an exception.
        return it.booleanValue() ? fetcher.localFetcher.fetchGroup(group) : rx.internal.util.ScalarSynchronousObservable.create((GroupStatsSource.GroupStatsState) null);
    }
}
