/*
 * A singleton adapter that converts a Visit.VisitLocationStatus to and from its string code,
 * through fromCode and getCode.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Visit;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RepLocationVerificationStatusAdapter extends TypeAdapter {
    public static final RepLocationVerificationStatusAdapter INSTANCE = new RepLocationVerificationStatusAdapter();

    private RepLocationVerificationStatusAdapter() {
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader in) throws IOException {
        // A JSON null token makes nextString throw, so every value read here must be a string.
        return Visit.VisitLocationStatus.fromCode(in.nextString());
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object o) throws IOException {
        // The value must be non-null, because getCode is called on it directly and there is no
        // null branch.
        Visit.VisitLocationStatus visitLocationStatus = (Visit.VisitLocationStatus) o;
        out.value(visitLocationStatus.getCode());
    }
}
