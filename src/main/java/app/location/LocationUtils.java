/*
 * Reads back the last fix that LocationUpdateCallback persisted, and converts a Location to map
 * coordinates.
 */
package app.location;

import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUtils {
    /**
     * Must match the key that LocationUpdateCallback writes.
     */
    private static final String LAST_KNOWN_LOCATION = "com.selratia.base.maps.location.LocationUtils.last_known_location";

    public static final Location readLastKnownLocation(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        Location location = null;
        String locationJson = preferences.getString(LAST_KNOWN_LOCATION, null);
        if (locationJson != null) {
            // Only a missing key yields null. A stored value that is not a JSON object, or that
            // lacks one of the four fields, makes this throw.
            JsonObject json = JsonParser.parseString(locationJson).getAsJsonObject();
            // The restored Location carries provider, time and coordinates only; accuracy and
            // every other field keep their defaults.
            location = new Location(json.get("provider").getAsString());
            location.setTime(json.get("time").getAsLong());
            location.setLatitude(json.get("latitude").getAsDouble());
            location.setLongitude(json.get("longitude").getAsDouble());
        }
        return location;
    }

    public static final LatLng toLatLng(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
