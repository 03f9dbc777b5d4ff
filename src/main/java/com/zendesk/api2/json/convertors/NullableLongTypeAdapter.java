/*
 * Maps NullableLong to a JSON number, writing JSON null both for a missing wrapper and for a
 * wrapper that holds no value.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zendesk.api2.lang.NullableLong;

import java.io.IOException;

public class NullableLongTypeAdapter extends TypeAdapter<NullableLong> {

    @Override
    public NullableLong read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            // Reading JSON null gives a null reference, not a NullableLong holding null.
            return null;
        }
        // nextLong also accepts a quoted integer such as "42", and throws NumberFormatException
        // for a value like 1.5.
        return deserializeNullableLong(reader.nextLong());
    }

    @Override
    public void write(JsonWriter writer, NullableLong nullableLong) throws IOException {
        if (nullableLong == null || nullableLong.getValue() == null) {
            writer.nullValue();
        } else {
            writer.value(nullableLong.getValue());
        }
    }

    private NullableLong deserializeNullableLong(long value) {
        return new NullableLong(value);
    }
}
