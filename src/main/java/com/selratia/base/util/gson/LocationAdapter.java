/*
 * Writes an Android Location as a small object of latitude, longitude and accuracy. Reading is
 * unsupported and throws UnsupportedOperationException, so this adapter serves serialization only.
 */
package com.selratia.base.util.gson;

import android.location.Location;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LocationAdapter extends TypeAdapter<Location> {

    @Override
    public final void write(JsonWriter out, Location location) throws IOException {
        // Only these three fields are written, so other Location data such as time and altitude is
        // dropped.
        out.beginObject()
                .name("latitude").value(location.getLatitude())
                .name("longitude").value(location.getLongitude())
                .name("accuracy").value(location.getAccuracy())
                .endObject();
    }

    @Override
    public final Location read(JsonReader in) throws IOException {
        throw new UnsupportedOperationException();
    }
}
