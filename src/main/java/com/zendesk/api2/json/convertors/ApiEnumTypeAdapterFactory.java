/*
 * Gives Gson a type adapter for every enum type, matching incoming JSON strings to constants
 * without regard to case. For each enum a lookup map is built once when Gson asks for the adapter,
 * keyed by each constant's lower-cased toString() and, for ApiEnum constants, also by the
 * lower-cased API value. Reading lower-cases the JSON string and looks it up in that map. Writing
 * emits an ApiEnum's API value in the case the constant asks for, or the lower-cased text for a
 * plain enum.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zendesk.api2.model.enums.ApiEnum;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApiEnumTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Uses toString() rather than name(), so an enum that overrides toString() is keyed and
     * written by that text.
     */
    private String toLowercase(Object o) {
        return o.toString().toLowerCase(Locale.US);
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null tells Gson this factory does not handle the type, so non-enum types fall
        // through to other adapters.
        if (!rawType.isEnum()) {
            return null;
        }

        final Map<String, T> lowercaseToConstant = new HashMap<>();
        for (Object o : rawType.getEnumConstants()) {
            if (o instanceof ApiEnum) {
                // The API value is stored lower-cased, matching the lower-cased key used by
                // lookups.
                lowercaseToConstant.put(toLowercase(((ApiEnum) o).getApiValue()), (T) o);
            }
            // Later puts overwrite earlier ones: if one constant's API value and another
            // constant's name lower-case to the same key, the constant that comes later in
            // declaration order wins.
            lowercaseToConstant.put(toLowercase(o), (T) o);
        }

        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }

                String value = reader.nextString();
                // A string matching no key yields null rather than an error; "Open", "OPEN" and
                // "open" all look up "open".
                return lowercaseToConstant.get(value.toLowerCase(Locale.ROOT));
            }

            @Override
            public void write(JsonWriter writer, T t) throws IOException {
                if (t == null) {
                    writer.nullValue();
                } else if (t instanceof ApiEnum) {
                    ApiEnum anEnum = (ApiEnum) t;
                    // The constant decides the case of its output, so the same API value may be
                    // written as "pending" or "PENDING".
                    if (anEnum.shouldLowerCase()) {
                        writer.value(anEnum.getApiValue().toLowerCase(Locale.US));
                    } else {
                        writer.value(anEnum.getApiValue().toUpperCase(Locale.US));
                    }
                } else {
                    writer.value(toLowercase(t));
                }
            }
        };
    }
}
