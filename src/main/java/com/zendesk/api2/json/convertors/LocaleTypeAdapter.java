/*
 * Writes a Locale as its BCP 47 language tag and reads one back with Locale.forLanguageTag, e.g.
 * Locale.CANADA_FRENCH as "fr-CA". Neither method handles null itself, which is why GsonBuilder
 * wraps it with nullSafe().
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;

public final class LocaleTypeAdapter extends TypeAdapter<Locale> {

    @Override
    public void write(JsonWriter out, Locale value) throws IOException {
        out.value(value.toLanguageTag());
    }

    @Override
    public Locale read(JsonReader in) throws IOException {
        return Locale.forLanguageTag(in.nextString());
    }
}
