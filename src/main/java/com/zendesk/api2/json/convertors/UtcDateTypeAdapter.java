/*
 * Gson adapter that writes dates as ISO 8601 strings through Gson's ISO8601Utils and parses them
 * back. JSON null maps to a null Date, and a null Date is written as JSON null.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

public final class UtcDateTypeAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(ISO8601Utils.format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // Parsing starts at offset 0. A ParseException is rethrown as Gson's unchecked
            // JsonParseException, so callers see the usual Gson failure.
            return ISO8601Utils.parse(in.nextString(), new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
