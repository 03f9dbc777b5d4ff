/*
 * Maps BigDecimal through its string form in both directions, so no digits pass through a double.
 * For example, 0.10 reads and writes back as "0.10", and nextString also accepts a bare JSON
 * number. A malformed number is reported as JsonSyntaxException.
 */
package com.selratia.base.util.gson;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalAdapter extends TypeAdapter<BigDecimal> {
    @Override
    public BigDecimal read(JsonReader in) throws IOException {
        try {
            return new BigDecimal(in.nextString());
        }catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(final JsonWriter out, final BigDecimal value) throws IOException {
        out.value(value.toString());
    }
}
