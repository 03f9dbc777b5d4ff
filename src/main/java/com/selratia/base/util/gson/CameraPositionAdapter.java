/*
 * Reads and writes a map CameraPosition as a flat JSON object with latitude, longitude, zoom,
 * bearing and tilt.
 */
package com.selratia.base.util.gson;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CameraPositionAdapter extends TypeAdapter<CameraPosition> {
    @Override
    public CameraPosition read(JsonReader in) throws IOException {
        // These defaults apply to any member missing from the input. For example,
        // {"latitude":52.5,"longitude":13.4} gives zoom 12 with tilt and bearing 0, and an empty
        // object puts the camera at 0,0.
        double latitude = 0.0;
        double longitude = 0.0;
        float zoom = 12;
        float tilt = 0;
        float bearing = 0;
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // Members are matched by name, so their order in the JSON does not matter.
            switch (name) {
                case "latitude":
                    latitude = in.nextDouble();
                    break;
                case "longitude":
                    longitude = in.nextDouble();
                    break;
                case "zoom":
                    zoom = (float) in.nextDouble();
                    break;
                case "bearing":
                    bearing = (float) in.nextDouble();
                    break;
                case "tilt":
                    tilt = (float) in.nextDouble();
                    break;
            }
        }
        in.endObject();

        // CameraPosition takes zoom, then tilt, then bearing, which is not the order the members
        // are written in.
        return new CameraPosition(new LatLng(latitude, longitude), zoom, tilt, bearing);
    }

    @Override
    public void write(JsonWriter out, CameraPosition value) throws IOException {
        out.beginObject();
        out.name("latitude");
        out.value(value.target.latitude);

        out.name("longitude");
        out.value(value.target.longitude);

        out.name("zoom");
        // The float fields widen to double when written and are narrowed back to float on read.
        out.value(value.zoom);

        out.name("bearing");
        out.value(value.bearing);

        out.name("tilt");
        out.value(value.tilt);
        out.endObject();
    }
}
