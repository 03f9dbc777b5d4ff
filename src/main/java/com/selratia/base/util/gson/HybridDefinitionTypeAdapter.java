/*
 * Holds the filter, sort and projection of a HybridDefinition as JSON text in memory but as nested
 * JSON in the serialized form. serialize parses each text into a tree under its key, and
 * deserialize turns each tree back into compact JSON text.
 */
package com.selratia.base.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.hybrid.HybridDefinition;
import kotlin.jvm.internal.Intrinsics;

public final class HybridDefinitionTypeAdapter implements JsonSerializer<HybridDefinition>, JsonDeserializer<HybridDefinition> {
    public static final HybridDefinitionTypeAdapter INSTANCE = new HybridDefinitionTypeAdapter();

    private HybridDefinitionTypeAdapter() {}

    @Override
    public JsonElement serialize(HybridDefinition src, Type typeOfSrc, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(src, "src");
        JsonObject jsonObject = new JsonObject();
        // Each field must hold valid JSON or parseString throws. For example, filter text {"a": 1}
        // is written as the object {"a":1}, not as a quoted string.
        jsonObject.add("filter", JsonParser.parseString(src.filter));
        jsonObject.add("sort", JsonParser.parseString(src.sort));
        jsonObject.add("projection", JsonParser.parseString(src.projection));
        return jsonObject;
    }

    @Override
    public HybridDefinition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonObject jsonObject = json.getAsJsonObject();
        // toString of a JsonElement gives compact JSON, so whitespace in the original text is lost
        // on a round trip. A missing key makes get return null, and the call on it throws.
        String filter = jsonObject.get("filter").toString();
        Intrinsics.checkNotNullExpressionValue(filter, "toString(...)");
        String sort = jsonObject.get("sort").toString();
        Intrinsics.checkNotNullExpressionValue(sort, "toString(...)");
        String projection = jsonObject.get("projection").toString();
        Intrinsics.checkNotNullExpressionValue(projection, "toString(...)");
        return new HybridDefinition(filter, sort, projection);
    }
}
