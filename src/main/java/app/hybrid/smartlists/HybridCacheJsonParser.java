/*
 * Turns a cached JSON string back into a smart-list response with Gson, and reports parse failures
 * as error events instead of throwing them.
 */
package app.hybrid.smartlists;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;
import app.background.HybridSmartListApiClient;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class HybridCacheJsonParser {

    public final Gson gson;
    public final GatheringReporter interactions;

    public HybridCacheJsonParser(final Gson gson, final GatheringReporter gatheringReporter) {
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.gson = gson;
        this.interactions = gatheringReporter;
    }

    public final Object parseCachedJson(String str) {
        Object hybridSmartListResponse;
        try {
            hybridSmartListResponse = this.gson.fromJson(str, HybridSmartListApiClient.HybridSmartListResponse.class);
        } catch (JsonParseException e) {
            // Only JsonParseException is caught, so other exceptions still propagate. The caller
            // gets null here and must treat it as no usable cached data.
            this.interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.HYBRID_CACHE_JSON_PARSE_EXCEPTION, null, e));
            hybridSmartListResponse = null;
        }
        return hybridSmartListResponse;
    }
}
