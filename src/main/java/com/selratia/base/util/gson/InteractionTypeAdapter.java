/*
 * Stores a GatheringContext.InteractionType as its name string. read passes that string to
 * InteractionType.fromName, so getName and fromName must use the same names for a value to
 * round-trip.
 */
package com.selratia.base.util.gson;

import com.selratia.base.gathering.GatheringContext;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class InteractionTypeAdapter extends TypeAdapter<GatheringContext.InteractionType> {

    @Override
    public final void write(JsonWriter out, GatheringContext.InteractionType value) throws IOException {
        out.value(value.getName());
    }

    @Override
    public final GatheringContext.InteractionType read(JsonReader in) throws IOException {
        return GatheringContext.InteractionType.fromName(in.nextString());
    }
}
