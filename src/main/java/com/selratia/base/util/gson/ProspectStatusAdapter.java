/*
 * A singleton adapter that converts a ProspectStatus to and from its string code, and carries JSON
 * null through in both directions.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import contacts2.ProspectStatus;

import java.io.IOException;

public final class ProspectStatusAdapter extends TypeAdapter {
    public static final ProspectStatusAdapter INSTANCE = new ProspectStatusAdapter();

    private ProspectStatusAdapter() {
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader input) throws IOException {
        String code = null;
        // A null token must be consumed with nextNull before returning, or the reader would be
        // left stuck on it. fromCode then receives a null code.
        if (input.peek() == JsonToken.NULL) {
            input.nextNull();
        } else {
            code = input.nextString();
        }
        return ProspectStatus.Lookup.fromCode(code);
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object o) throws IOException {
        ProspectStatus prospectStatus = (ProspectStatus) o;
        // The status's code is written when both the status and its code are non-null.
        // JsonWriter.value returns the writer itself, so the third test only serves to perform the
        // write and end the method. Every other case falls through to nullValue.
        if (prospectStatus != null && prospectStatus.getCode() != null && out.value(prospectStatus.getCode()) != null) {
            return;
        }
        out.nullValue();
    }
}
