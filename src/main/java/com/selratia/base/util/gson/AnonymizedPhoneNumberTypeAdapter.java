/*
 * Masks phone numbers through PhoneNumberMasker when writing strings but reads them back
 * unchanged, so a value that is written and then read keeps its masked form.
 */
package com.selratia.base.util.gson;

import app.calllog.PhoneNumberMasker;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AnonymizedPhoneNumberTypeAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader in) throws IOException {
        return in.nextString();
    }

    @Override
    public void write(final JsonWriter out, final String value) throws IOException {
        out.value(PhoneNumberMasker.maskPhoneNumber(value));
    }
}
