/*
 * Combines each state from the live fetch with the cached state captured at construction. If the
 * live state is Loading and the cache is Ready, a Loading state is returned with the live value
 * or, failing that, the cached value. A Failed live state is replaced by the whole cached state.
 * Every other state passes through unchanged.
 */
package app.today.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CachedResponseMerger extends Lambda implements Function1 {
    public final GroupStatsSource.GroupStatsState cachedResponse;

    public CachedResponseMerger(GroupStatsSource.GroupStatsState cachedResponse) {
        super(1);
        this.cachedResponse = cachedResponse;
    }

    @Override
    public final Object invoke(Object obj) {
        GroupStatsSource.GroupStatsState current = (GroupStatsSource.GroupStatsState) obj;
        GroupStatsSource.LoadStatus.Loading loading = GroupStatsSource.LoadStatus.Loading.INSTANCE;
        GroupStatsSource.LoadStatus state = current.status;
        if (Intrinsics.areEqual(state, loading) && Intrinsics.areEqual(this.cachedResponse.status, GroupStatsSource.LoadStatus.Ready.INSTANCE)) {
            // While loading, fall back to the cached value unless it was found invalid
            GroupStatsSource.StatsValue value = current.value;
            // Trace: live value null and cached value tagged STALE gives Loading with the cached
            // value; a cached value tagged INVALID or absent gives Loading with null.
            if (value == null && ((value = this.cachedResponse.value) == null || value.freshness.getStatus() == GroupStatsSource.CacheStatus.INVALID)) {
                value = null;
            }
            return new GroupStatsSource.GroupStatsState(loading, value);
        }
        // The cached state may itself be a failure, such as MISSING_DATA, in which case that
        // failure is what subscribers see.
        return state instanceof GroupStatsSource.LoadStatus.Failed ? this.cachedResponse : current;
    }
}
