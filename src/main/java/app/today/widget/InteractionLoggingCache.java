/*
 * Wraps the widget response store and forwards reads and stale-marking unchanged. On each save it
 * reports an analytics event when the new response matches the current non-stale cached one.
 */
package app.today.widget;

import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class InteractionLoggingCache implements CachedResponseStore {
    public final HybridTodayWidgetStore cache;
    public final GatheringReporter interactions;

    public InteractionLoggingCache(final HybridTodayWidgetStore cache, final GatheringReporter interactions) {
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.cache = cache;
        this.interactions = interactions;
    }

    @Override
    public final Observable<CachedResponse> observeCachedResponses() {
        return cache.observeCachedResponses();
    }

    @Override
    public final void saveResponse(final TodayWidgetResponse p1) {
        Intrinsics.checkNotNullParameter(p1, "response");
        final HybridTodayWidgetStore store = cache;
        final CachedResponse var3 = store.getCachedResponse();
        // Only a present, non-stale cached response is compared; when there is none, or it is
        // stale, no event is tracked.
        if (var3 != null && !var3.isStale) {
            TodayWidgetResponse oldResponse = var3.apiResponse;
            final PipelinesSummaryMetadata oldMetadata = oldResponse.getMetadata();

            final TodayWidgetMapping.AccountInfo oldAccountInfo =
                    new TodayWidgetMapping.AccountInfo(oldMetadata.getTimezone(), oldMetadata.getCurrency());

            final PipelinesSummaryMetadata p2 = p1.getMetadata();
            // Two responses count as the same when timezone and currency match and the pipeline
            // item lists are equal. Example: the cached and new responses report the same
            // timezone, the same currency and equal items, so
            // UNNECESSARY_HYBRID_DASHBOARD_API_CALL is tracked.
            if (oldAccountInfo.equals(new TodayWidgetMapping.AccountInfo(p2.getTimezone(), p2.getCurrency()))
                    && Intrinsics.areEqual(oldResponse.getPipelineItems(), p1.getPipelineItems())) {
                interactions.track(AnalyticsEvent.Type.UNNECESSARY_HYBRID_DASHBOARD_API_CALL);
            }
        }

        // The new response is saved in every case, after the comparison has read the old one.
        store.saveResponse(p1);
    }

    @Override
    public final CachedResponse getCachedResponse() {
        return cache.getCachedResponse();
    }

    @Override
    public final void markStale(final TodayWidgetResponse response) {
        cache.markStale(response);
    }
}
