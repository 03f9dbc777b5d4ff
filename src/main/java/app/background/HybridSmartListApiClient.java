/*
 * Fetches a hybrid smart list through an Rx Observable. fetch checks its argument, wraps a
 * TaskCallable built from this client and the QuadeNex in Observable.fromCallable, and subscribes
 * it on the background scheduler. The callable gets the whole client through the this reference,
 * so it can reach the API client, Gson, endpoints, definition and schedulers held here.
 * HybridSmartListResponse models the reply, with Gson mapping the "items" and "total_count" JSON
 * keys onto its fields.
 */
package app.background;

import kotlin.jvm.internal.Intrinsics;
import api.ApiClient;

import app.api.ApiEndpoints;
import app.reactive.RxSchedulers;
import app.almetec.QuadeNex;

import rx.Observable;

import com.google.gson.Gson;

import java.util.List;

import kotlin.collections.EmptyList;

import app.agenda.Builders;

public final class HybridSmartListApiClient implements HybridSmartListApi {
    /**
     * Response with a total of 0 and the EmptyList item list, for use when there is nothing to show.
     */
    public static final HybridSmartListResponse EMPTY_RESPONSE = new HybridSmartListResponse(0, EmptyList.INSTANCE);
    public final ApiClient store;
    public final Gson gson;
    public final ApiEndpoints client;
    public final HybridSmartListDefinition definition;
    public final RxSchedulers scheduler;

    public static final class HybridSmartListResponse {
        @com.google.gson.annotations.SerializedName("items")
        private final List<com.google.gson.JsonObject> items;
        @com.google.gson.annotations.SerializedName("total_count")
        private final int totalCount;

        /**
         * The count comes first and the items second, the reverse of the field order.
         */
        public HybridSmartListResponse(int totalCount, List items) {
            this.items = items;
            this.totalCount = totalCount;
        }

        public final List<com.google.gson.JsonObject> getItems() {
            return this.items;
        }

        public final int getTotalCount() {
            return this.totalCount;
        }

        /**
         * Intrinsics.areEqual makes a null item list equal only to another null list, and List
         * equality makes element order matter.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HybridSmartListResponse)) {
                return false;
            }
            HybridSmartListResponse hybridSmartListResponse = (HybridSmartListResponse) obj;
            if (!Intrinsics.areEqual(this.items, hybridSmartListResponse.items)) {
                return false;
            }
            return this.totalCount == hybridSmartListResponse.totalCount;
        }

        @Override
        public final int hashCode() {
            // Example: items hashing to 2 and a total of 5 give 2 * 31 + 5 = 67.
            return Integer.hashCode(this.totalCount) + (this.items.hashCode() * 31);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("HybridSmartListApiResponse(items=");
            builder.append(this.items);
            builder.append(", totalCount=");
            return Builders.appendAndBuild(builder, this.totalCount, ')');
        }
    }

    public HybridSmartListApiClient(ApiClient apiClient, Gson gson, ApiEndpoints apiEndpoints, HybridSmartListDefinition hybridSmartListDefinition, RxSchedulers appSchedulers2) {
        this.store = apiClient;
        this.gson = gson;
        this.client = apiEndpoints;
        this.definition = hybridSmartListDefinition;
        this.scheduler = appSchedulers2;
    }

    @Override
    public final Observable<HybridSmartListResponse> fetch(QuadeNex quadeNex) {
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        // Nothing runs at call time: fromCallable defers the callable until subscription, and
        // subscribeOn moves each subscription onto the background scheduler, so every subscriber
        // triggers its own call.
        return (Observable) Observable.fromCallable(new TaskCallable(0, this, quadeNex)).subscribeOn(this.scheduler.getBackgroundScheduler());
    }
}
