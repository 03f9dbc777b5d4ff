/*
 * Represents a Joda interval as the JSON object {"start": millis, "end": millis}, and rebuilds an
 * Interval from that shape.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.Chronology;
import org.joda.time.Interval;
import org.joda.time.ReadableInterval;

public class ReadableIntervalTypeAdapter extends TypeAdapter {
    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader in) throws IOException {
        // A missing member stays at 0, so {"end":5000} reads as the interval from 0 to 5000 and an
        // empty object reads as 0 to 0.
        long start = 0;
        long end = 0;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            if (!name.equals("end")) {
                if (name.equals("start")) {
                    start = in.nextLong();
                } else {
                    // Any member other than start or end is rejected, with the member name as the
                    // exception message.
                    throw new IllegalArgumentException(name);
                }
            } else {
                end = in.nextLong();
            }
        }
        in.endObject();
        // With a null chronology, Joda uses ISO in the default zone. Joda rejects an end before
        // the start, so {"start":10} alone (end 0) throws here.
        return new Interval(start, end, (Chronology) null);
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object o) throws IOException {
        ReadableInterval value = (ReadableInterval) o;
        out.beginObject().name("start").value(value.getStartMillis()).name("end").value(value.getEndMillis()).endObject();
    }
}
