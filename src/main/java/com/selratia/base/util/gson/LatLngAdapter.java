/*
 * Stores a LatLng as an object with latitude and longitude members. Reading accepts those members
 * in any order and ignores all others.
 */
package com.selratia.base.util.gson;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class LatLngAdapter extends TypeAdapter<com.google.android.gms.maps.model.LatLng> {
    public LatLngAdapter() {
    }

    @Override
    public final void write(JsonWriter writer, com.google.android.gms.maps.model.LatLng value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.beginObject();
        writer.name("latitude");
        writer.value(value.latitude);
        writer.name("longitude");
        writer.value(value.longitude);
        writer.endObject();
    }

    @Override
    public final com.google.android.gms.maps.model.LatLng read(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        double latitude = 0.0;
        double longitude = 0.0;
        // Members absent from the input keep their 0.0 default. For example, {"longitude": 2.5,
        // "zoom": 3} reads as LatLng(0.0, 2.5) and the zoom value is skipped.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (Intrinsics.areEqual(name, "latitude")) {
                latitude = reader.nextDouble();
            } else if (Intrinsics.areEqual(name, "longitude")) {
                longitude = reader.nextDouble();
            } else {
                // skipValue consumes the whole value, including any nested object or array, so the
                // loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
    }
}
