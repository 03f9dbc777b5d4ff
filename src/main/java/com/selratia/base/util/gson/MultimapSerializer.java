/*
 * Serializes a Guava Multimap through its asMap view, so each key maps to a JSON array of its
 * values. For example, a→1 and a→2 become {"a":[1,2]}. No deserializer is provided.
 */
package com.selratia.base.util.gson;

import com.google.common.collect.Multimap;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class MultimapSerializer implements JsonSerializer<Multimap<?, ?>> {

    @Override
    public final JsonElement serialize(Multimap<?, ?> src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src.asMap());
    }
}
