/*
 * Merges the latest hybrid state with the latest local state into the state shown for a group; the
 * local state is null while the local fetch is off.
 */
package app.today.widget;

import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateReducer extends Lambda implements Function2 {
    public static final StateReducer instance = new StateReducer(2);

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        GroupStatsSource.GroupStatsState reduced = (GroupStatsSource.GroupStatsState) p1;
        // Null while FetchIfEnabled has the local fetch switched off.
        final GroupStatsSource.GroupStatsState remoteState = (GroupStatsSource.GroupStatsState) p2;
        final GroupStatsSource.LoadStatus status = reduced.status;
        // When the hybrid state has failed, the local state is shown, or a Loading state with no
        // value when the local fetch has produced nothing yet. Example: Failed plus local Ready
        // gives the local Ready; Failed plus null gives Loading.
        final boolean failed = status instanceof GroupStatsSource.LoadStatus.Failed;
        GroupStatsSource.StatsValue value = null;
        if (failed) {
            if (remoteState == null) {
                reduced = new GroupStatsSource.GroupStatsState(GroupStatsSource.LoadStatus.Loading.INSTANCE, null);
            } else {
                reduced = remoteState;
            }
        } else {
            final GroupStatsSource.LoadStatus.Loading loading = GroupStatsSource.LoadStatus.Loading.INSTANCE;
            if (Intrinsics.areEqual(status, loading)) {
                // While loading, keep the first known value, falling back to the second stream's value
                final GroupStatsSource.StatsValue cachedValue = reduced.value;
                if (cachedValue == null) {
                    if (remoteState != null) {
                        value = remoteState.value;
                    }
                } else {
                    value = cachedValue;
                }
                // The status stays Loading even when the value came from local data.
                reduced = new GroupStatsSource.GroupStatsState(loading, value);
            } else if (!Intrinsics.areEqual(status, GroupStatsSource.LoadStatus.Ready.INSTANCE)) {
                // A status that is neither Failed, Loading nor Ready throws.
                throw new NoWhenBranchMatchedException();
            }
        }
        // Ready hybrid states reach this point unchanged, and local data is ignored for them.
        return reduced;
    }

    public StateReducer(final int arity) {
        super(arity);
    }
}
