/*
 * Wraps Gson's enum adapter so that a JSON null still reads as null, while a name with no matching
 * constant throws instead of quietly reading as null. Writing goes straight to the delegate.
 */
package com.selratia.base.telderen.gson;

import com.google.gson.TypeAdapter;

import java.io.IOException;

class StrictEnumTypeAdapter<T> extends TypeAdapter<T> {
    public final TypeAdapter<T> delegate;

    public StrictEnumTypeAdapter(TypeAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter out, T value) throws IOException {
        this.delegate.write(out, value);
    }

    @Override
    public final T read(com.google.gson.stream.JsonReader in) throws IOException {
        // The null token is consumed here, so the null check below only ever sees results of
        // non-null tokens.
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A null result for a non-null token means the constant is unknown.
        T read = this.delegate.read(in);
        if (read != null) {
            return read;
        }
        // getPath gives the JSON path of the reader's position, which locates the bad value in the
        // document.
        throw new IllegalArgumentException("Unknown enum value at " + in.getPath());
    }
}
