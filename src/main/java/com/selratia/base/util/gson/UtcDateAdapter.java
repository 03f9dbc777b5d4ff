/*
 * Converts UtcTimestamp to and from a string in UtcTimestamp.UTC_FORMAT, holding epoch
 * milliseconds in its timestamp field.
 */
package com.selratia.base.util.gson;

import com.selratia.base.util.SimpleDateTimeFormatter;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import time.values.UtcTimestamp;

class UtcDateAdapter extends TypeAdapter {
    public UtcDateAdapter() {
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // nextString also accepts a number token and returns its text; a JSON null would throw
        // here, which is why ApiGsonProvider wraps this adapter in nullSafe.
        String text = in.nextString();
        UtcTimestamp utcTimestamp = new UtcTimestamp();
        try {
            SimpleDateTimeFormatter formatter = UtcTimestamp.UTC_FORMAT;
            Date parse;
            // The formatter is a single static object shared by all reads, so parsing is done
            // while holding its lock.
            synchronized (formatter) {
                parse = formatter.formatter.parse(text);
            }
            utcTimestamp.timestamp = Long.valueOf(parse.getTime());
        } catch (ParseException e) {
            // Unparseable text does not fail the read; the timestamp is set to 0, the epoch.
            utcTimestamp.timestamp = 0L;
        }
        return utcTimestamp;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Long l = ((UtcTimestamp) value).timestamp;
        // A null timestamp is written as JSON null rather than a formatted string.
        out.value(l == null ? null : UtcTimestamp.UTC_FORMAT.formatMillis(l.longValue()));
    }
}
