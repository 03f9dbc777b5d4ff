/*
 * Converts a TimestampValue to text and back using the printer and parser that TimestampValue
 * itself defines, so the format is controlled in that class.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import time.values.TimestampValue;

class IsoDateAdapter extends TypeAdapter<TimestampValue> {

    public IsoDateAdapter() {
    }

    @Override
    public final void write(JsonWriter out, TimestampValue value) throws IOException {
        out.value(TimestampValue.DATE_PRINTER.print(value.timestamp));
    }

    @Override
    public final TimestampValue read(JsonReader in) throws IOException {
        String text = in.nextString();
        // A fresh TimestampValue is built, and only its timestamp is set, from the parsed
        // milliseconds.
        TimestampValue value = new TimestampValue();
        value.timestamp = TimestampValue.DATE_PARSER.parseMillis(text);
        return value;
    }
}
