/*
 * Converts a LocalDateValue to and from a date string through the value's millisecond timestamp,
 * parsing with DATE_PARSER and printing with DATE_PRINTER.
 */
package com.selratia.base.util.gson;

import time.values.LocalDateValue;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class BaseIsoDateAdapter extends TypeAdapter<LocalDateValue> {
    public BaseIsoDateAdapter() {}

    @Override
    public LocalDateValue read(final JsonReader in) throws IOException {

        // A new value is created, and timestamp is the only field set on it.
        LocalDateValue dateValue = new LocalDateValue();
        String date = in.nextString();
        dateValue.timestamp = LocalDateValue.DATE_PARSER.parseMillis(date);
        return dateValue;
    }

    @Override
    public void write(final JsonWriter out, final LocalDateValue value) throws IOException {
        out.value(LocalDateValue.DATE_PRINTER.print(value.timestamp));
    }

}
