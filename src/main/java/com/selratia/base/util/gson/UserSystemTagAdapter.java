/*
 * A singleton adapter that converts a DistributionType to and from its string code. Construction
 * is private, so INSTANCE is the only instance.
 */
package com.selratia.base.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.enums.DistributionType;

import java.io.IOException;

public final class UserSystemTagAdapter extends TypeAdapter {
    public static final UserSystemTagAdapter INSTANCE = new UserSystemTagAdapter();

    private UserSystemTagAdapter() {
    }

    @Override // com.google.gson.TypeAdapter
    public final Object read(JsonReader input) throws IOException {
        String code = input.nextString();
        // The raw string goes unchanged to DistributionTypeFinder.fromCode. A JSON null token
        // throws in nextString before the lookup is reached.
        return DistributionType.DistributionTypeFinder.fromCode(code);
    }

    @Override // com.google.gson.TypeAdapter
    public final void write(JsonWriter out, Object o) throws IOException {
        DistributionType distributionType = (DistributionType) o;
        // The value must be non-null, because getCode is called on it with no null branch.
        out.value(distributionType.getCode());
    }
}
