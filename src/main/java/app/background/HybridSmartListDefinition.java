/*
 * Bundles a HybridListConfig, an IndexType and a HybridQueryType into public final fields for
 * HybridSmartListApiClient. Only indexType is null-checked, and a null indexType throws at
 * construction.
 */
package app.background;

import kotlin.jvm.internal.Intrinsics;
import app.clock.DefaultClock;

public final class HybridSmartListDefinition {
    public final HybridListConfig definition;
    public final IndexType indexType;
    public final HybridQueryType requestType;

    public HybridSmartListDefinition(HybridListConfig hybridListConfig, IndexType indexType, HybridQueryType hybridQueryType, DefaultClock defaultClock) {
        Intrinsics.checkNotNullParameter(indexType, "indexType");
        this.definition = hybridListConfig;
        this.indexType = indexType;
        this.requestType = hybridQueryType;
    }
}
