/*
 * Wraps a summary loaded from local data as a Ready state whose value is tagged as coming from the
 * local source. A null summary fails the not-null check with an exception instead of producing a
 * state.
 */
package app.today.widget;

import app.pipeline.PipelineGroupSummary;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalDataMapper extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final LocalDataMapper instance = new LocalDataMapper(1);

    @Override
    public final Object invoke(Object p1) {
        PipelineGroupSummary summary = (PipelineGroupSummary) p1;
        GroupStatsSource.LoadStatus.Ready ready = GroupStatsSource.LoadStatus.Ready.INSTANCE;
        GroupStatsSource.ValueKind.LocalSource localSource = GroupStatsSource.ValueKind.LocalSource.INSTANCE;
        Intrinsics.checkNotNull(summary);
        GroupStatsSource.StatsValue localSummary = new GroupStatsSource.StatsValue(localSource, summary);
        return new GroupStatsSource.GroupStatsState(ready, localSummary);
    }

    public LocalDataMapper(int arity) {
        super(arity);
    }
}
