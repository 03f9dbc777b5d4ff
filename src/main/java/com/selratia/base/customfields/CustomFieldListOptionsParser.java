/*
 * Decodes custom-field option lists from JSON with one shared Gson that knows a compact array form
 * of CustomFieldChoice. parseFieldOptions reads a list of choices and falls back to an empty list.
 * parseOptionsMultimap reads two-string pairs into an ordered immutable map, and the String[]
 * elements it reads go through the registered NullStringTypeAdapter.
 */
package com.selratia.base.customfields;

import checks.Preconditions;

import com.selratia.base.util.NullStringTypeAdapter;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CustomFieldListOptionsParser {
    public static final Gson gson;

    /**
     * Reads and writes a CustomFieldChoice as a two-element JSON array of id and value instead of
     * a JSON object.
     */
    public static class CustomFieldChoiceAdapter extends TypeAdapter {
        private CustomFieldChoiceAdapter() {
        }

        @Override
        public final Object read(JsonReader reader) throws IOException {
            reader.beginArray();
            // nextLong also accepts a quoted number, so the written form ["5","Red"] reads back as
            // id 5 and value "Red".
            long id = reader.nextLong();
            String value = reader.nextString();
            // Fails if the array holds more than two elements.
            reader.endArray();
            return new CustomFieldChoice(Long.valueOf(id), value);
        }

        @Override
        public final void write(JsonWriter writer, Object obj) throws IOException {
            CustomFieldChoice customFieldChoice = (CustomFieldChoice) obj;
            writer.beginArray();
            writer.value(String.valueOf(customFieldChoice.id));
            writer.value(customFieldChoice.value);
            writer.endArray();
        }

        public CustomFieldChoiceAdapter(int i) {
            this();
        }
    }

    static {
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.registerTypeAdapter(String.class, new NullStringTypeAdapter());
        builder.registerTypeAdapter(CustomFieldChoice.class, new CustomFieldChoiceAdapter(0));
        gson = builder.create();
    }

    public static List<CustomFieldChoice> parseFieldOptions(String optionsJson) {
        try {
            List<CustomFieldChoice> list = (List) gson.fromJson(optionsJson, new com.google.common.reflect.TypeToken<List<CustomFieldChoice>>() {
            }.getType());
            // A null result, as for null or empty input, becomes an empty list.
            return list != null ? list : Collections.emptyList();
        } catch (JsonSyntaxException e) {
            return Collections.emptyList();
        }
    }

    public static ImmutableMap parseOptionsMultimap(String optionsJson) {
        if (optionsJson == null) {
            return ImmutableMap.of();
        }
        com.google.common.reflect.TypeToken stringArrayListToken = new StringArrayListToken();
        List<String[]> list = (List) gson.fromJson(optionsJson, stringArrayListToken.getType());
        ImmutableMap.Builder builder = ImmutableMap.builder();
        if (list != null) {
            Iterator<String[]> it = list.iterator();
            while (it.hasNext()) {
                String[] next = it.next();
                // Forces a NullPointerException on a null entry, such as a JSON null inside the
                // outer array.
                next.getClass();
                Preconditions.checkArgument(next.length == 2);
                builder.put(next[0], next[1]);
            }
        }
        // buildOrThrow keeps insertion order and throws on a repeated key, so
        // [["a","1"],["a","2"]] fails.
        return builder.buildOrThrow();
    }
}
