/*
 * A Gson adapter that writes an Android call log type code as an object holding the raw number and
 * a readable name. Reading is not supported and throws.
 */
package com.selratia.base.voice;

import android.provider.CallLog;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.common.collect.ImmutableMap;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import optional.Optional;

public class GsmCallTypeAdapter extends TypeAdapter {

    /**
     * Only four CallLog.Calls type codes have names here. Any other code is written with the name
     * unknown.
     */
    public static final ImmutableMap callTypeNames = ImmutableMap.of(
            CallLog.Calls.INCOMING_TYPE, "incoming",
            CallLog.Calls.OUTGOING_TYPE, "outgoing",
            CallLog.Calls.MISSED_TYPE, "missed",
            CallLog.Calls.VOICEMAIL_TYPE, "voicemail");

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        throw new UnsupportedOperationException("GsmCallType is never read from");
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Integer number = (Integer) value;
        // For example, CallLog.Calls.OUTGOING_TYPE becomes {"number":2,"name":"outgoing"}, while a
        // code absent from the map gets "unknown" with its number kept.
        String name = Optional.fromNullable((String) callTypeNames.get(number)).or("unknown");
                jsonWriter.beginObject()
                        .name("number").value(number)
                        .name("name").value(name)
                        .endObject();
    }
}
