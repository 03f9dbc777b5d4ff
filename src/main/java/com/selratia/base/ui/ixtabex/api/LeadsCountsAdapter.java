/*
 * Converts LeadsCounts to and from a JSON object that holds a "total_count" number and a
 * "statuses" array of {"status_id","count"} objects. deserialize stores the total under
 * TotalCountKey first, then adds one StatusIdKey per array entry in array order. serialize writes
 * the total back and emits every StatusIdKey entry in map iteration order. So
 * {"total_count":5,"statuses":[{"status_id":2,"count":3}]} comes back unchanged after a round
 * trip.
 */
package com.selratia.base.ui.ixtabex.api;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.Intrinsics;
import app.leads.CountKey;
import app.leads.LeadsCounts;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;


public final class LeadsCountsAdapter implements JsonDeserializer<LeadsCounts>, JsonSerializer<LeadsCounts> {
    @Override
    public LeadsCounts deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        // If "total_count" or "statuses" is missing, or an array element is not an object, parsing
        // throws instead of returning an empty result.
        final JsonObject jsonObject = json.getAsJsonObject();

        Map<CountKey, Long> counts = new LinkedHashMap<>();
        counts.put(CountKey.TotalCountKey.INSTANCE, jsonObject.get("total_count").getAsLong());

        JsonArray statuses = jsonObject.getAsJsonArray("statuses");
        Intrinsics.checkNotNullExpressionValue(statuses, "getAsJsonArray(...)");
        // Presizes the status map from the array size, and the floor of 16 below keeps small
        // arrays at the default bucket count.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(statuses, 10));
        Map<CountKey, Long> statusCounts = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (JsonElement leadsCount : statuses) {
            Intrinsics.checkNotNull(leadsCount);
            long statusId = leadsCount.getAsJsonObject().get("status_id").getAsLong();

            // A repeated status_id keeps only its last count, because put replaces the earlier
            // value.
            statusCounts.put(new CountKey.StatusIdKey(statusId), leadsCount.getAsJsonObject().get("count").getAsLong());
        }

        counts.putAll(statusCounts);

        return new LeadsCounts(counts);
    }

    @Override
    public JsonElement serialize(LeadsCounts src, Type typeOfSrc, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(src, "src");
        JsonObject result = new JsonObject();
        Map<CountKey, Long> counts = src.counts;

        Long totalCount = counts.get(CountKey.TotalCountKey.INSTANCE);
        // An absent total is written as 0, so a map that holds only status keys still produces a
        // complete object.
        result.addProperty("total_count", totalCount != null ? totalCount : 0);

        JsonArray statuses = new JsonArray();
        for (Map.Entry<CountKey, Long> entry : counts.entrySet()) {
            CountKey key = entry.getKey();
            long count = entry.getValue();

            // Only StatusIdKey entries become array items, because the total has already been
            // written as its own property above.
            if (!Intrinsics.areEqual(key, CountKey.TotalCountKey.INSTANCE) && key instanceof CountKey.StatusIdKey) {
                JsonObject count1 = new JsonObject();
                count1.addProperty("status_id", ((CountKey.StatusIdKey) key).statusId);
                count1.addProperty("count", count);
                statuses.add(count1);
            }
        }

        result.add("statuses", statuses);

        return result;
    }
}
