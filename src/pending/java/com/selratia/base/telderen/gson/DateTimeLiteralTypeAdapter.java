package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DateTimeLiteral;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.format.g_2;

/**
 * Reads a DateTimeLiteral from a JSON string; parsing uses g_2.e0 and printing uses g_2.F, which
 * are different formatters.
 */
public class DateTimeLiteralTypeAdapter extends TypeAdapter<DateTimeLiteral> {

    @Override
    public final DateTimeLiteral read(JsonReader reader) throws IOException {
        // A non-string token such as null makes nextString throw.
        String dateTimeLiteral = reader.nextString();
        return new DateTimeLiteral(g_2.e0.m().a(dateTimeLiteral));
    }

    @Override
    public final void write(JsonWriter out, DateTimeLiteral value) throws IOException {
        out.value(g_2.F.m().f(value.getDate()));
    }
}
