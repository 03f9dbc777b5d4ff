/*
 * Maps a WorkingListDefinition to and from a JSON object with filter, sort and projection members.
 * Each member is kept as a plain string holding its JSON text and is restored as the same JSON
 * structure. Reading flattens the members with toString and writing parses each string back, so a
 * round trip keeps structure but not formatting.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.WorkingListDefinition;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class WorkingListDefinitionTypeAdapter implements JsonSerializer, JsonDeserializer {
    public static final WorkingListDefinitionTypeAdapter INSTANCE = new WorkingListDefinitionTypeAdapter();

    private WorkingListDefinitionTypeAdapter() {
    }

    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonObject root = json.getAsJsonObject();
        // A missing key throws NullPointerException, and a JSON null is stored as the text null.
        // Example: {"filter":{"stage":[1,2]}} yields the filter text {"stage":[1,2]}.
        String filter = root.get("filter").toString();
        Intrinsics.checkNotNullExpressionValue(filter, "toString(...)");
        String sort = root.get("sort").toString();
        Intrinsics.checkNotNullExpressionValue(sort, "toString(...)");
        String projection = root.get("projection").toString();
        Intrinsics.checkNotNullExpressionValue(projection, "toString(...)");
        return new WorkingListDefinition(filter, sort, projection);
    }

    @Override // com.google.gson.JsonSerializer
    public final JsonElement serialize(Object o, Type type, JsonSerializationContext context) {
        WorkingListDefinition src = (WorkingListDefinition) o;
        Intrinsics.checkNotNullParameter(src, "src");
        JsonObject result = new JsonObject();
        // parseString rebuilds the tree from the stored text: the text null becomes JsonNull, and
        // text that is not valid JSON throws JsonSyntaxException, so the three strings must hold
        // JSON when serialized.
        result.add("filter", JsonParser.parseString(src.filter));
        result.add("sort", JsonParser.parseString(src.sort));
        result.add("projection", JsonParser.parseString(src.projection));
        return result;
    }
}
