/*
 * Writes a Joda DateTimeZone as its ID string and rebuilds it with DateTimeZone.forID, which
 * throws IllegalArgumentException for an ID Joda does not recognise.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTimeZone;

class DateTimeZoneAdapter extends TypeAdapter<DateTimeZone> {

    public DateTimeZoneAdapter() {
    }

    @Override
    public final void write(JsonWriter out, DateTimeZone value) throws IOException {
        out.value(value.getID());
    }

    @Override
    public final DateTimeZone read(JsonReader in) throws IOException {
        return DateTimeZone.forID(in.nextString());
    }
}
