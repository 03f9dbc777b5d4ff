/*
 * Lets a String carry raw JSON. write embeds the string's parsed JSON in the output instead of a
 * quoted string, and read turns the next JSON value, whatever its shape, back into compact text.
 */
package com.selratia.base.util.gson;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class JsonStringTypeAdapter extends TypeAdapter<String> {
    static {
        new JsonStringTypeAdapter();
    }

    private JsonStringTypeAdapter() {
    }

    @Override
    public final void write(JsonWriter writer, String value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(value, "value");
        // Text that is not valid JSON makes parseString throw. For example, the string {"a": [1,
        // 2]} is written as that object itself, not as a string.
        Streams.write(JsonParser.parseString(value), writer);
    }

    @Override
    public final String read(JsonReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Reading {"a": [1, 2]} yields the string {"a":[1,2]}.
        return JsonParser.parseReader(reader).toString();
    }
}
