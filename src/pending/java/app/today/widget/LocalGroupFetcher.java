package app.today.widget;

import bx.m_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns local stage stats into group states, always starting with Loading and no value.
 */
public final class LocalGroupFetcher implements GroupStatsSource {
    public final PipelineLoader stageStatsSource;

    public LocalGroupFetcher(final PipelineLoader stageStatsSource) {
        this.stageStatsSource = stageStatsSource;
    }

    @Override
    public final m_2<GroupStatsSource.GroupStatsState> fetchGroup(final PipelineGroup group) {
        Intrinsics.checkNotNullParameter(group, "group");
        final GroupStatsSource.GroupStatsState p1 =
                new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Loading.INSTANCE, null);
        // The Loading state comes first so observers have a state before the local query finishes.
        return m_2.i(new rx.internal.util.f_2<>(p1),
                stageStatsSource.load(group).w(new FunctionAdapter(7, LocalDataMapper.instance)));
    }
}
