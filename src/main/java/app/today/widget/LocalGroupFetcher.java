/*
 * Supplies a group's stats from local data. Subscribers get a Loading state with no value first,
 * then one Ready local-source state for each summary the pipeline loader emits for the group.
 */
package app.today.widget;

import rx.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class LocalGroupFetcher implements GroupStatsSource {
    public final PipelineLoader stageStatsSource;

    public LocalGroupFetcher(final PipelineLoader stageStatsSource) {
        this.stageStatsSource = stageStatsSource;
    }

    @Override
    public final Observable<GroupStatsSource.GroupStatsState> fetchGroup(final PipelineGroup group) {
        Intrinsics.checkNotNullParameter(group, "group");
        final GroupStatsSource.GroupStatsState p1 =
                new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Loading.INSTANCE, null);
        // concat subscribes to the loader only after Loading has been emitted.
        return Observable.concat(rx.internal.util.ScalarSynchronousObservable.create(p1),
                (Observable) stageStatsSource.load(group).map(LocalDataMapper.instance::invoke));
    }
}
