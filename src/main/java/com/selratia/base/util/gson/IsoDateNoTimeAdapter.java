/*
 * Converts a DateValue to text and back using the printer and parser that DateValue itself
 * defines, so the format is controlled in that class.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import time.values.DateValue;

class IsoDateNoTimeAdapter extends TypeAdapter<DateValue> {

    public IsoDateNoTimeAdapter() {
    }

    @Override
    public final void write(JsonWriter out, DateValue value) throws IOException {
        out.value(DateValue.DATE_PRINTER.print(value.timestamp));
    }


    @Override
    public final DateValue read(JsonReader in) throws IOException {
        String text = in.nextString();
        // A fresh DateValue is built, and only its timestamp is set, from the parsed milliseconds.
        DateValue value = new DateValue();
        value.timestamp = DateValue.DATE_PARSER.parseMillis(text);
        return value;
    }
}
