/*
 * Converts a DateTimeLiteral to and from an ISO date-time JSON string, normalising to UTC when
 * reading and when writing.
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.values.DateTimeLiteral;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Reads a DateTimeLiteral from a JSON string; parsing uses ISODateTimeFormat.dateTimeParser() and printing uses ISODateTimeFormat.dateTimeNoMillis(), which
 * are different formatters.
 */
public class DateTimeLiteralTypeAdapter extends TypeAdapter<DateTimeLiteral> {

    @Override
    public final DateTimeLiteral read(JsonReader reader) throws IOException {
        String dateTimeLiteral = reader.nextString();
        // Because of withZoneUTC, a string that carries an offset is converted to the UTC zone,
        // and a string with no offset is read as UTC.
        return new DateTimeLiteral(ISODateTimeFormat.dateTimeParser().withZoneUTC().parseDateTime(dateTimeLiteral));
    }

    @Override
    public final void write(JsonWriter out, DateTimeLiteral value) throws IOException {
        // dateTimeNoMillis drops the milliseconds and prints the UTC offset. A value read with a
        // fraction such as .123 is therefore written back without it.
        out.value(ISODateTimeFormat.dateTimeNoMillis().withZoneUTC().print(value.getDate()));
    }
}
