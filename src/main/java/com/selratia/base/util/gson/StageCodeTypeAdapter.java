/*
 * A read-only adapter that turns a JSON integer into a Stage through Stage.fromId. Writing a Stage
 * with it throws UnsupportedOperationException.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.Stage;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StageCodeTypeAdapter extends TypeAdapter {
    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object value) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader in) throws IOException {
        // nextInt rejects fractional numbers and null, so the id must be an integer.
        return Stage.fromId(in.nextInt());
    }
}
