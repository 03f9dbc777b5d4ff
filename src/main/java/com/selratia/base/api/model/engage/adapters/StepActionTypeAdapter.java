/*
 * Serializes ActionType through its code for Gson. write emits getCode(), and read resolves the
 * next token's string with ActionType.Companion.fromCode. The only instance is INSTANCE, shared by
 * every use since the adapter keeps no state.
 */
package com.selratia.base.api.model.engage.adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.TypeAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import app.sequence.model.ActionType;

public final class StepActionTypeAdapter extends TypeAdapter {
    public static final StepActionTypeAdapter INSTANCE = new StepActionTypeAdapter();

    private StepActionTypeAdapter() {
    }

    @Override
    public final void write(JsonWriter out, Object obj) throws IOException {
        // The raw TypeAdapter hands over an Object. A value of another type throws
        // ClassCastException, and null fails the check below.
        ActionType value = (ActionType) obj;
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(value, "value");
        out.value(value.getCode());
    }

    @Override
    public final Object read(JsonReader input) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        ActionType.Companion lookup = ActionType.Companion;
        String nextString = input.nextString();
        Intrinsics.checkNotNullExpressionValue(nextString, "nextString(...)");
        lookup.getClass();
        return ActionType.Companion.fromCode(nextString);
    }
}
