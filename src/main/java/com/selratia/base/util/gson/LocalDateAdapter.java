/*
 * Converts Joda LocalDate values to and from ISO date strings that have no time part.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

public final class LocalDateAdapter extends TypeAdapter<LocalDate> {
    /**
     * localDateParser accepts the ISO calendar, ordinal and week date forms, without any time or
     * offset.
     */
    public static final DateTimeFormatter parser = org.joda.time.format.ISODateTimeFormat.localDateParser();
    /**
     * Output is always year-month-day, so a date read in ordinal or week form is written back in
     * calendar form.
     */
    public static final DateTimeFormatter printer = org.joda.time.format.ISODateTimeFormat.date();

    @Override
    public final void write(JsonWriter writer, LocalDate value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.value(printer.print(value));
    }

    @Override
    public final LocalDate read(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        return parser.parseLocalDate(reader.nextString());
    }
}
