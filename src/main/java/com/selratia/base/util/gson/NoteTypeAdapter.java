/*
 * Writes an AccessLevel as its code string and reads the string back through
 * AccessLevel.Companion.fromCode.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import provider.uris.AccessLevel;

public final class NoteTypeAdapter extends TypeAdapter<AccessLevel> {

    @Override
    public final void write(JsonWriter out, AccessLevel value) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");
        // A null value fails this Kotlin check before anything is written, so callers must always
        // supply a level.
        Intrinsics.checkNotNullParameter(value, "value");
        out.value(value.getCode());
    }

    @Override
    public final AccessLevel read(JsonReader in) throws IOException {
        Intrinsics.checkNotNullParameter(in, "in");
        // nextString throws on a JSON null, so fromCode always receives text.
        String code = in.nextString();
        Intrinsics.checkNotNullExpressionValue(code, "nextString(...)");
        return AccessLevel.Companion.fromCode(code);
    }
}
