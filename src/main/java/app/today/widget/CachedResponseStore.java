/*
 * Storage contract for the last today-widget response: save it, read it back, observe it as an Rx
 * stream and mark it stale; CachedResponse pairs the response with its stale flag.
 */
package app.today.widget;

import rx.Observable;

import kotlin.jvm.internal.Intrinsics;

public interface CachedResponseStore {

    void saveResponse(TodayWidgetResponse todayWidgetResponse);

    CachedResponse getCachedResponse();

    Observable<CachedResponse> observeCachedResponses();

    /**
     * Takes the response to mark rather than a flag, so the store can tell which response went
     * stale.
     */
    void markStale(TodayWidgetResponse todayWidgetResponse);

    /**
     * Immutable pair compared by both the response and the flag.
     */
    final class CachedResponse {
        public final TodayWidgetResponse apiResponse;
        public final boolean isStale;

        public CachedResponse(TodayWidgetResponse apiResponse, boolean isStale) {
            this.apiResponse = apiResponse;
            this.isStale = isStale;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CachedResponse)) {
                return false;
            }
            CachedResponse cachedResponse = (CachedResponse) obj;
            // The response is compared null-aware before the flag.
            if (!Intrinsics.areEqual(this.apiResponse, cachedResponse.apiResponse))
                return false;
            return this.isStale == cachedResponse.isStale;
        }

        @Override
        public final int hashCode() {
            // Hash is 31 times the response hash plus the flag hash, covering the same fields that
            // equals compares.
            return Boolean.hashCode(this.isStale) + (this.apiResponse.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "CachedResponse(apiResponse=" + this.apiResponse + ", isStale=" + this.isStale + ')';
        }
    }
}
