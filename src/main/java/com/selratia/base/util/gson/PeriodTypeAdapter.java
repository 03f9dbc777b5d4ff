/*
 * Writes a TimePeriod as its type string and reads it back through TimePeriod.fromType, so the
 * JSON holds only that string.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.content.sources.TimePeriod;

class PeriodTypeAdapter extends TypeAdapter<TimePeriod> {

    public PeriodTypeAdapter() {
    }

    @Override
    public final void write(JsonWriter out, TimePeriod value) throws IOException {
        out.value(value.getType());
    }

    @Override
    public final TimePeriod read(JsonReader in) throws IOException {
        return TimePeriod.fromType(in.nextString());
    }
}
