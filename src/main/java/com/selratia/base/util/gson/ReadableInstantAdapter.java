/*
 * Represents a Joda Instant as a single JSON number holding epoch milliseconds, and reads it back
 * the same way.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.Instant;
import org.joda.time.ReadableInstant;

public class ReadableInstantAdapter extends TypeAdapter {
    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader reader) throws IOException {
        // The number is taken as milliseconds, so 1500 becomes an instant 1.5 seconds after the
        // epoch.
        return new Instant(reader.nextLong());
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter writer, Object value) throws IOException {
        writer.value(((ReadableInstant) value).getMillis());
    }
}
