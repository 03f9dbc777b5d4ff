/*
 * Writes an EntityType as its polymorphic name string and reads that string back through
 * EntityTypeKt.fromPolymorphicType, using one shared instance.
 */
package com.selratia.base.util.gson;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class EntityTypeAdapter extends TypeAdapter<EntityType> {
    public static final EntityTypeAdapter INSTANCE = new EntityTypeAdapter();
    private EntityTypeAdapter() {
    }

    @Override
    public final void write(JsonWriter out, EntityType value) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");
        // A null value fails this Kotlin parameter check before anything is written.
        Intrinsics.checkNotNullParameter(value, "value");
        out.value(EntityTypeKt.toPolymorphicName(value));
    }

    @Override
    public final EntityType read(JsonReader in) throws IOException {
        Intrinsics.checkNotNullParameter(in, "in");
        String name = in.nextString();
        // nextString throws on a JSON null or on an object or array, so fromPolymorphicType always
        // receives real text.
        Intrinsics.checkNotNullExpressionValue(name, "nextString(...)");
        return EntityTypeKt.fromPolymorphicType(EntityType.Companion, name);
    }
}
