package com.zendesk.api2.json.convertors;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zendesk.api2.model.via.Via;

import java.lang.reflect.Type;

/**
 * Registered for Via so that any object holding one writes the field as JSON null.
 */
public class ViaSerializer implements JsonSerializer<Via> {

    public ViaSerializer() {
    }

    @Override
    public JsonElement serialize(Via via, Type type, JsonSerializationContext context) {
        // Via is never serialized; it is always written as JSON null
        return JsonNull.INSTANCE;
    }
}
