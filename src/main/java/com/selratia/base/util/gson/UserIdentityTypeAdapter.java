/*
 * A singleton adapter that converts an ActorType to and from its string code. Construction is
 * private, so INSTANCE is the only instance.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.enums.ActorType;

import java.io.IOException;

public final class UserIdentityTypeAdapter extends TypeAdapter {
    public static final UserIdentityTypeAdapter INSTANCE = new UserIdentityTypeAdapter();

    private UserIdentityTypeAdapter() {
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader input) throws IOException {
        String code = input.nextString();
        // The raw string is passed to ActorTypeFinder.fromCode unchanged. A JSON null token throws
        // in nextString before the lookup.
        return ActorType.ActorTypeFinder.fromCode(code);
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object o) throws IOException {
        ActorType actorType = (ActorType) o;
        // The value must be non-null, since getCode is called on it directly.
        out.value(actorType.getCode());
    }
}
