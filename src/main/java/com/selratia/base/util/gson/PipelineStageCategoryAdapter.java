/*
 * Maps a ProviderContract.PipelineCategory to and from a JSON string, using fromCode on read and
 * getValue on write.
 */
package com.selratia.base.util.gson;

import com.selratia.base.provider.ProviderContract;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PipelineStageCategoryAdapter extends TypeAdapter {
    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader in) throws IOException {
        // nextString throws on a JSON null token, so a null category in the input fails here
        // instead of producing null.
        return ProviderContract.PipelineCategory.fromCode(in.nextString());
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object value) throws IOException {
        out.value(((ProviderContract.PipelineCategory) value).getValue());
    }
}
