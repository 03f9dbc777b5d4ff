/*
 * Converts a CurrencyCode to and from a bare JSON string holding its currencyCode field, so a
 * currency appears in JSON as a plain string rather than an object.
 */
package com.selratia.base.util.gson;

import com.selratia.base.util.CurrencyCode;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class CurrencyAdapter extends TypeAdapter<CurrencyCode> {

    public CurrencyAdapter() {
    }

    @Override
    public final void write(JsonWriter out, CurrencyCode value) throws IOException {
        // The value must not be null, because its field is read directly and there is no null
        // branch.
        out.value(value.currencyCode);
    }

    @Override
    public final CurrencyCode read(JsonReader in) throws IOException {
        return CurrencyCode.Factory.of(in.nextString());
    }
}
