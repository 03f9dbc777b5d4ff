package app.location;

import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.collectionutil.k_2;

public final class LocationUtils {
    /**
     * Must match the key LocationUpdateCallback writes to, or saved fixes are never found.
     */
    private static final String LAST_KNOWN_LOCATION = "com.selratia.base.maps.location.LocationUtils.last_known_location";

    public static final Location readLastKnownLocation(SharedPreferences preferences) {
        k_2.f(preferences, "<this>");
        Location location = null;
        String string = preferences.getString(LAST_KNOWN_LOCATION, null);
        // Only provider, time, latitude and longitude are restored; accuracy is not stored, so the
        // result has none.
        if (string != null) {
            // Malformed JSON or a missing field throws here rather than returning null.
            JsonObject json = JsonParser.parseString(string).i();
            location = new Location(json.r("provider").k());
            location.setTime(json.r("time").j());
            location.setLatitude(json.r("latitude").d());
            location.setLongitude(json.r("longitude").d());
        }
        return location;
    }

    public static final LatLng toLatLng(Location location) {
        k_2.f(location, "<this>");
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
