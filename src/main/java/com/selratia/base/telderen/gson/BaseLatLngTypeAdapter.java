/*
 * Converts a BaseLatLng to and from a JSON object with the numeric members "lat" and "lon".
 * Reading takes up to two name/number pairs in whatever order they come, then looks each key up by
 * name. Writing always emits "lat" first and then "lon".
 */
package com.selratia.base.telderen.gson;

import com.selratia.base.telderen.sql.BaseLatLng;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;

public final class BaseLatLngTypeAdapter extends TypeAdapter<BaseLatLng> {

    /**
     * Only two members are consumed. A third member leaves the reader short of the closing brace,
     * so endObject throws. A repeated key overwrites the earlier one: {"lat":1,"lat":2} leaves no
     * "lon" and fails at the lon lookup.
     */
    public final BaseLatLng read(JsonReader input) throws IOException {
        double latitude;
        double longitude;
        input.beginObject();
        LinkedHashMap nums = new LinkedHashMap();
        if (input.hasNext()) {
            String it = input.nextName();
            nums.put(it, input.nextDouble());
        }
        if (input.hasNext()) {
            String it = input.nextName();
            nums.put(it, input.nextDouble());
        }
        // The lookups happen after both members are read, so {"lon":2,"lat":1} gives latitude 1
        // and longitude 2. A missing key throws before the closing brace is consumed.
        Double latValue;
        if ((latValue = (Double) nums.get("lat")) != null) {
            latitude = ((Number)latValue).doubleValue();
        } else {
            throw new IllegalStateException("'lat' not found");
        }
        Double lonValue;
        if ((lonValue = (Double) nums.get("lon")) != null) {
            longitude = ((Number)lonValue).doubleValue();
        } else {
            throw new IllegalStateException("'lon' not found");
        }
        BaseLatLng latLng = new BaseLatLng(latitude, longitude);
        input.endObject();
        return latLng;
    }

    public final void write(JsonWriter out, BaseLatLng value) throws IOException {
        out.beginObject();
        out.name("lat");
        out.value(value.getLatitude());
        out.name("lon");
        out.value(value.getLongitude());
        out.endObject();
    }
}
