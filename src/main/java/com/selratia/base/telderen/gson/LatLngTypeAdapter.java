/*
 * Converts a map LatLng to and from a JSON object whose "lat" and "long" keys hold the coordinates
 * as doubles.
 */
package com.selratia.base.telderen.gson;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public class LatLngTypeAdapter extends TypeAdapter<LatLng> {
    @Override
    public final LatLng read(com.google.gson.stream.JsonReader reader) throws IOException {
        // A missing key leaves its coordinate at 0.0, so {"lat":1.5} reads as LatLng(1.5, 0.0). If
        // a key appears twice, the last value wins.
        double latitude = 0.0d;
        double longitude = 0.0d;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("long")) {
                longitude = reader.nextDouble();
            } else if (name.equals("lat")) {
                latitude = reader.nextDouble();
            }
        }
        reader.endObject();
        // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so stored values
        // outside those ranges come back changed.
        return new LatLng(latitude, longitude);
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, LatLng latLng) throws IOException {
        LatLng latLng2 = latLng;
        writer.beginObject();
        writer.name("lat");
        writer.value(latLng2.latitude);
        writer.name("long");
        writer.value(latLng2.longitude);
        writer.endObject();
    }
}
