package app.hybrid2;

import app.ixtabex.state.StatsState;
import com.selratia.base.ui.ixtabex.IxtaBexStats;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns one request's loading state into the stats shown on its working list card.
 */
public final class LoadingStatesKt {
    private LoadingStatesKt() {
    }

    /**
     * Data that is there is mapped to available stats; a failure with no data is unavailable;
     * while loading or empty the stats are available but not known yet (null).
     */
    public static StatsState toStatsState(HybridCenterDataLoading loading, Function1 statsMapper) {
        Intrinsics.checkNotNullParameter(loading, "<this>");
        Intrinsics.checkNotNullParameter(statsMapper, "statsMapper");
        SourcedData data = loading.data;
        if (data != null) {
            return new StatsState.Available((IxtaBexStats) statsMapper.invoke(data));
        }
        if (loading.loadingStatus instanceof LoadingStatus.Failed) {
            return StatsState.Unavailable.INSTANCE;
        }
        return new StatsState.Available(null);
    }

    /**
     * The same conversion, under the name the lists' item sources call it by.
     */
    public static StatsState toIxtaBexState(HybridCenterDataLoading loading, Function1 statsMapper) {
        return toStatsState(loading, statsMapper);
    }
}
