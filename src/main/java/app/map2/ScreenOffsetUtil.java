/*
 * Shifts a map coordinate vertically on screen by half a height minus half a width, converting
 * through the map's projection and back.
 */
package app.map2;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenOffsetUtil {
    public static LatLng offsetLatLng(GoogleMapWrapper map, int height, int width, LatLng latLng) {
        Projection projection = map.getProjection();
        Intrinsics.checkNotNull(latLng);
        Point point = null;
        point = projection.toScreenLocation(latLng);
        Intrinsics.checkNotNullExpressionValue(point, "toScreenLocation(...)");
        // Example: height 1920 and width 1080 move the point 960 - 540 = 420 pixels down, and each
        // half is truncated separately. If the reverse conversion returns null, the input
        // coordinate is returned unchanged.
        LatLng fromScreenLocation = map.getProjection().fromScreenLocation(new Point(point.x, point.y + (height / 2) + ((-width) / 2)));
        return fromScreenLocation == null ? latLng : fromScreenLocation;
    }
}
