/*
 * Converts the group summary computed from a remote response into a stats state. A present summary
 * becomes Ready with a remote-source value. A null summary becomes a MISSING_DATA failure with no
 * value, so the stream goes on emitting states instead of a null.
 */
package app.today.widget;

import app.pipeline.PipelineGroupSummary;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DataOrMissingMapper extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every fetch.
     */
    public static final DataOrMissingMapper instance = new DataOrMissingMapper(1);

    @Override
    public final Object invoke(final Object p1) {
        final PipelineGroupSummary remotePipelineGroupSummary = (PipelineGroupSummary) p1;
        final GroupStatsSource.GroupStatsState ret;
        if (remotePipelineGroupSummary != null) {
            ret = new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Ready.INSTANCE,
                    new GroupStatsSource.StatsValue(GroupStatsSource.ValueKind.RemoteSource.INSTANCE,
                            remotePipelineGroupSummary));
        } else {
            ret = new GroupStatsSource.GroupStatsState(
                    new GroupStatsSource.LoadStatus.Failed(GroupStatsSource.StatsError.MISSING_DATA), null);
        }
        return ret;
    }

    public DataOrMissingMapper(final int arity) {
        super(arity);
    }
}
