package app.today.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Merges a live result with the earlier cached result while the fetch is in flight or has failed.
 */
public final class CachedResponseMerger extends Lambda implements Function1 {
    public final RecordBase.Result cachedResponse;

    public CachedResponseMerger(RecordBase.Result cachedResponse) {
        super(1);
        this.cachedResponse = cachedResponse;
    }

    @Override
    public final Object invoke(Object obj) {
        RecordBase.Result current = (RecordBase.Result) obj;
        RecordBase.State.Loading loading = RecordBase.State.Loading.INSTANCE;
        RecordBase.State state = current.state;
        // Only a Loaded cached result may fill in for a live Loading one.
        if (Intrinsics.areEqual(state, loading) && Intrinsics.areEqual(this.cachedResponse.state, RecordBase.State.Loaded.INSTANCE)) {
            // While loading, fall back to the cached value unless it was found invalid
            RecordBase.Value value = current.value;
            // The live value wins if present; otherwise the cached value is used unless it was
            // found INVALID.
            if (value == null && ((value = this.cachedResponse.value) == null || value.freshness.getStatus() == RecordBase.CacheStatus.INVALID)) {
                value = null;
            }
            return new RecordBase.Result(loading, value);
        }
        // On a live error the cached result replaces it entirely; in any other case the live
        // result passes through.
        return state instanceof RecordBase.State.Error ? this.cachedResponse : current;
    }
}
