/*
 * Represents an Android Uri as its string form, parsing it on read and calling toString on write.
 */
package com.selratia.base.util.gson;

import android.net.Uri;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class UriTypeAdapter extends TypeAdapter {
    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader in) throws IOException {
        // A JSON null token makes nextString throw, so a null Uri cannot be read through this
        // adapter.
        return Uri.parse(in.nextString());
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object value) throws IOException {
        // The value must be non-null, because toString is called on it with no null check.
        out.value(((Uri) value).toString());
    }
}
