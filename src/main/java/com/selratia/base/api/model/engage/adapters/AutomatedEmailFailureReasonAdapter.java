/*
 * Writing emits the reason's getCode() value. Reading takes the next token with nextString() and
 * resolves it through AutomatedEmailFailureReason.Lookup.fromCode.
 */
package com.selratia.base.api.model.engage.adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.TypeAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import app.sequence.model.AutomatedEmailFailureReason;

/**
 * Gson adapter that maps AutomatedEmailFailureReason to and from its string code; a single shared stateless
 * instance is used through INSTANCE.
 */
public final class AutomatedEmailFailureReasonAdapter extends TypeAdapter {
    public static final AutomatedEmailFailureReasonAdapter INSTANCE = new AutomatedEmailFailureReasonAdapter();

    private AutomatedEmailFailureReasonAdapter() {
    }

    @Override
    public final void write(JsonWriter out, Object obj) throws IOException {
        // Because TypeAdapter is used raw, the value arrives as Object. Anything that is not an
        // AutomatedEmailFailureReason throws ClassCastException here.
        AutomatedEmailFailureReason value = (AutomatedEmailFailureReason) obj;
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(value, "value");
        out.value(value.getCode());
    }

    @Override
    public final Object read(JsonReader input) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        AutomatedEmailFailureReason.Lookup lookup = AutomatedEmailFailureReason.Companion;
        // nextString() accepts a string or number token. A JSON null or a structural token makes
        // it throw IllegalStateException, so fromCode never sees null.
        String nextString = input.nextString();
        Intrinsics.checkNotNullExpressionValue(nextString, "nextString(...)");
        lookup.getClass();
        return AutomatedEmailFailureReason.Lookup.fromCode(nextString);
    }
}
