/*
 * Stores Joda DateTime values as ISO 8601 text. Reading accepts the flexible ISO parser forms, and
 * writing always produces the full form in UTC.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeAdapter extends TypeAdapter<DateTime> {

    public static final DateTimeFormatter parser = org.joda.time.format.ISODateTimeFormat.dateTimeParser();
    /**
     * Because of withZoneUTC the written offset is always Z, so text read with a +02:00 offset is
     * written back as the same instant, two hours earlier on the clock.
     */
    public static final DateTimeFormatter printer = org.joda.time.format.ISODateTimeFormat.dateTime().withZoneUTC();

    @Override
    public final void write(JsonWriter out, DateTime value) throws IOException {
        out.value(printer.print(value));
    }

    @Override
    public final DateTime read(JsonReader in) throws IOException {
        return parser.parseDateTime(in.nextString());
    }
}
