package com.selratia.base.telderen.gson;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * Stores a point as an object with "lat" and "long" keys.
 */
public class LatLngTypeAdapter extends TypeAdapter<LatLng> {
    @Override
    public final LatLng read(bs.a_2 reader) throws IOException {
        double latitude = 0.0d;
        double longitude = 0.0d;
        reader.b();
        // Other keys are not skipped; their value is left unread. Either coordinate that is
        // missing stays 0.0.
        while (reader.S()) {
            String name = reader.o0();
            if (name.equals("long")) {
                longitude = reader.i0();
            } else if (name.equals("lat")) {
                latitude = reader.i0();
            }
        }
        reader.o();
        return new LatLng(latitude, longitude);
    }

    @Override
    public final void write(bs.c_2 writer, LatLng latLng) throws IOException {
        LatLng latLng2 = latLng;
        writer.e();
        writer.u("lat");
        writer.Z(latLng2.latitude);
        writer.u("long");
        writer.Z(latLng2.longitude);
        writer.o();
    }
}
