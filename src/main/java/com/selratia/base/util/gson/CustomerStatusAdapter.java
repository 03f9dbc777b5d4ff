/*
 * Maps a CustomerStatus to its code string in JSON and back, using JSON null when there is no
 * status or no code.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import contacts2.CustomerStatus;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerStatusAdapter extends TypeAdapter<CustomerStatus> {
    /**
     * This is the shared singleton, and the private constructor keeps it the only instance.
     */
    public static final CustomerStatusAdapter INSTANCE = new CustomerStatusAdapter();
    private CustomerStatusAdapter() {
    }

    @Override
    public final void write(JsonWriter out, CustomerStatus value) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");
        // The third test does the actual write. JsonWriter.value returns the writer itself, so
        // nullValue is reached only when the status or its code is null.
        if (value == null || value.getCode() == null || out.value(value.getCode()) == null) {
            out.nullValue();
        }
    }

    @Override
    public final CustomerStatus read(JsonReader input) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        // A JSON null must be consumed with nextNull or the reader stays on that token.
        // CustomerStatus.Companion.fromCode then decides what a missing code maps to.
        if (input.peek() == JsonToken.NULL) {
            input.nextNull();
            return CustomerStatus.Companion.fromCode(null);
        }
        return CustomerStatus.Companion.fromCode(input.nextString());
    }
}
