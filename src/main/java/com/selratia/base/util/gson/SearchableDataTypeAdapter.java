/*
 * Converts a SearchableDataType to and from its string type, finding the value through
 * SearchableDataTypeLookup.findByStringType.
 */
package com.selratia.base.util.gson;

import com.selratia.base.seeker.SearchableDataType;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SearchableDataTypeAdapter extends TypeAdapter {
    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader input) throws IOException {
        String stringType = input.nextString();
        // The lookup key is the raw JSON string. A null token throws in nextString before the
        // lookup runs.
        return SearchableDataType.SearchableDataTypeLookup.findByStringType(stringType);
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object o) throws IOException {
        // The value must be non-null, since getStringType is called on it with no null check.
        SearchableDataType value = (SearchableDataType) o;
        out.value(value.getStringType());
    }
}
