/*
 * Stores a ProviderContract.ParticipantAction as a string, writing its value field and reading
 * through fromName. The two must agree for a value to survive a round trip.
 */
package com.selratia.base.util.gson;

import com.selratia.base.provider.ProviderContract;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ParticipationStatusChangeActionAdapter
        extends TypeAdapter<ProviderContract.ParticipantAction> {

    @Override
    public final void write(JsonWriter out, ProviderContract.ParticipantAction value) throws IOException {
        out.value(value.value);
    }

    @Override
    public final ProviderContract.ParticipantAction read(JsonReader in) throws IOException {
        return ProviderContract.ParticipantAction.fromName(in.nextString());
    }
}
