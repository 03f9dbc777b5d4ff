/*
 * Builds an OnlineSeekResponse from a JSON array, turning each element into an OnlineSeekResult
 * and keeping the non-null ones in their original order.
 */
package com.selratia.base.util.gson;

import com.selratia.base.seeker.OnlineSeekResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import search2.OnlineSeekResponse;

public class LightSearchDataAdapter implements JsonDeserializer<OnlineSeekResponse> {

    @Override
    public final OnlineSeekResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The input must be an array, since getAsJsonArray throws IllegalStateException for any
        // other shape.
        JsonArray resultsJsonArray = json.getAsJsonArray();
        List<OnlineSeekResult> result = new ArrayList<>();
        for (JsonElement resultJsonObject : resultsJsonArray) {
            // Elements go through the shared ApiGsonProvider.gson rather than the given context,
            // so the adapters registered on that instance apply. A null result, such as from a
            // JSON null element, is dropped.
            OnlineSeekResult onlineSeekResult = ApiGsonProvider.gson.fromJson(resultJsonObject, OnlineSeekResult.class);
            if (onlineSeekResult != null) {
                result.add(onlineSeekResult);
            }
        }
        return new OnlineSeekResponse(result, false);
    }
}
