/*
 * Converts a DateLiteral to and from a JSON string, working in UTC both ways. A date that is read
 * and then written therefore keeps the same calendar day.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DateLiteral;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Reads a DateLiteral from a JSON string, parsing with one ISODateTimeFormat formatter and printing with
 * another.
 */
public class DateLiteralTypeAdapter extends TypeAdapter<DateLiteral> {

    @Override
    public final DateLiteral read(JsonReader reader) throws IOException {
        String dateLiteral = reader.nextString();
        // The formatter is fixed to UTC, so a string with no offset is taken as UTC and the
        // resulting DateTime carries the UTC zone.
        return new DateLiteral(ISODateTimeFormat.dateParser().withZoneUTC().parseDateTime(dateLiteral));
    }

    @Override
    public final void write(JsonWriter out, DateLiteral value) throws IOException {
        // Only the date part is printed, and it is taken in UTC. An instant that falls on a
        // different day in another zone is written with its UTC day.
        out.value(ISODateTimeFormat.date().withZoneUTC().print(value.getDate()));
    }
}
