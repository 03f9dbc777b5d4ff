/*
 * Builds a SyncCreationResult from data.id and the page counts under metadata.main and
 * metadata.permissions. Each of these members is required, and a missing one throws.
 */
package com.selratia.base.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.obnotro.SyncCreationResult;

import java.lang.reflect.Type;

public class SyncCreationResultDeserializer implements JsonDeserializer {
    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        String id = json.getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        JsonObject metadata = json.getAsJsonObject().getAsJsonObject("metadata");
        int mainDataPages = metadata.getAsJsonObject("main").get("pages").getAsInt();
        int permissionPages = metadata.getAsJsonObject("permissions").get("pages").getAsInt();
        // The arguments are passed as id, permission pages, main pages, which is not the order
        // they were read in.
        // {"data":{"id":"x"},"metadata":{"main":{"pages":3},"permissions":{"pages":1}}} gives
        // ("x", 1, 3).
        return new SyncCreationResult(id, permissionPages, mainDataPages);
    }
}
