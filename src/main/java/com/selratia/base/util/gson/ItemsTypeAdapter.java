/*
 * Writes a PermissionItemType as its item-type string and maps the string back with fromItemType.
 * A JSON null token makes nextString throw.
 */
package com.selratia.base.util.gson;

import com.selratia.base.permissions.PermissionItemType;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ItemsTypeAdapter extends TypeAdapter<PermissionItemType> {

    @Override
    public final void write(JsonWriter out, PermissionItemType value) throws IOException {
        out.value(value.getItemType());
    }

    @Override
    public final PermissionItemType read(JsonReader in) throws IOException {
        return PermissionItemType.fromItemType(in.nextString());
    }
}
