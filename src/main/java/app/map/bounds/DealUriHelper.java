/*
 * Stores map bounds in a deal query URI and reads them back. appendBounds writes the northeast
 * corner as east and north and the southwest corner as west and south, each in integer
 * micro-degrees. parseBounds reverses this through parseCoordinate, so both sides must use the
 * same CompassDirection parameters.
 */
package app.map.bounds;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import filters2.CompassDirection;

import java.util.Set;

public final class DealUriHelper {

    public static Uri appendBounds(Uri dealUri, LatLngBounds bounds) {
        Uri newUri = dealUri;
        // Null bounds return the URI unchanged.
        if (bounds != null) {
            LatLng nt = bounds.northeast;
            LatLng sw = bounds.southwest;
            // toMicroDegrees rounds half up at six decimals, so 52.1234567 becomes 52123457.
            newUri = newUri.buildUpon()
                    .appendQueryParameter(CompassDirection.RADIUS_EAST.getParam(), String.valueOf(GeoMath.toMicroDegrees(nt.longitude)))
                    .appendQueryParameter(CompassDirection.RADIUS_NORTH.getParam(), String.valueOf(GeoMath.toMicroDegrees(nt.latitude)))
                    .appendQueryParameter(CompassDirection.RADIUS_WEST.getParam(), String.valueOf(GeoMath.toMicroDegrees(sw.longitude)))
                    .appendQueryParameter(CompassDirection.RADIUS_SOUTH.getParam(), String.valueOf(GeoMath.toMicroDegrees(sw.latitude)))
                    .build();
        }
        return newUri;
    }

    public static double parseCoordinate(Uri uri, CompassDirection dir) {
        // The value must be an integer string; parseInt throws NumberFormatException for a missing
        // or malformed parameter. A value of 52123457 reads back as 52.123457.
        return GeoMath.toDegrees(Integer.parseInt(uri.getQueryParameter(dir.getParam())));
    }

    public static LatLngBounds parseBounds(Uri uri) {
        // check if we got all
        CompassDirection[] directions = {CompassDirection.RADIUS_EAST, CompassDirection.RADIUS_NORTH, CompassDirection.RADIUS_WEST, CompassDirection.RADIUS_SOUTH};
        Set<String> parameterNames = uri.getQueryParameterNames();
        for (CompassDirection dir : directions) {
            String param = dir.getParam();
            // A single missing direction yields no bounds at all rather than partial ones.
            if (!parameterNames.contains(param)) {
                return null;
            }
        }

        LatLng nt = new LatLng(parseCoordinate(uri, CompassDirection.RADIUS_NORTH), parseCoordinate(uri, CompassDirection.RADIUS_EAST));
        LatLng sw = new LatLng(parseCoordinate(uri, CompassDirection.RADIUS_SOUTH), parseCoordinate(uri, CompassDirection.RADIUS_WEST));
        // LatLngBounds takes the southwest corner first.
        return new LatLngBounds(sw, nt);
    }

}
