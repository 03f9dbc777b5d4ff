/*
 * Writes any NamedDynamicFilterValue as an object that holds only its dynamic name. Reading is
 * refused, because the name alone cannot rebuild the value. A shared factory hands out this
 * adapter for every matching type.
 */
package com.selratia.base.telderen.gson;

import app.filters.dates.NamedDynamicFilterValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class DynamicFilterValueTypeAdapter<T extends NamedDynamicFilterValue> extends TypeAdapter<T> {
    /**
     * Matches on the raw type, so every subtype of NamedDynamicFilterValue gets a new adapter.
     * Returning null lets Gson try the next factory for other types.
     */
    public static final com.google.gson.TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (NamedDynamicFilterValue.class.isAssignableFrom(typeToken.getRawType())) {
                return (TypeAdapter<T>) new DynamicFilterValueTypeAdapter<>();
            } else {
                return null;
            }
        }
    };

    private DynamicFilterValueTypeAdapter() {
    }

    @Override
    public final T read(JsonReader reader) throws IOException {
        // Always throws, so any Gson that has this factory cannot deserialize these values
        // directly.
        throw new UnsupportedOperationException("To read DynamicFilterValue you need name and data type, which is not available in this JSON context. Use FilterTypeAdapter to deserialize filters.");
    }

    @Override
    public final void write(JsonWriter out, T value) throws IOException {
        // The output has the form {"dynamic": name}, with the name taken from
        // getDynamicFilterValueName.
        NamedDynamicFilterValue dynamicValue = value;
        out.beginObject();
        out.name("dynamic");
        out.value(dynamicValue.getDynamicFilterValueName());
        out.endObject();
    }
}
