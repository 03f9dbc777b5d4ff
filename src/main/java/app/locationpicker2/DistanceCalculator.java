/*
 * Measures meters between two coordinates with Android's Location.distanceBetween, exposed as a
 * shared instance, and stores an initial camera position as an Intent extra.
 */
package app.locationpicker2;

import android.content.Intent;
import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class DistanceCalculator implements DistanceMeasurer {

    public static final DistanceCalculator INSTANCE = new DistanceCalculator();

    /**
     * Uses the same key that LocationPickerPresenter.getCameraPosition reads back from fragment
     * arguments.
     */
    public static final void putInitialCameraPosition(Intent intent, CameraPosition cameraPosition) {
        Intrinsics.checkNotNullExpressionValue(intent.putExtra("com.selratia.base.ui.map.settings.model.InitialCameraPositionProvider.arg_initial_camera_position", cameraPosition), "putExtra(...)");
    }

    // Straight-line distance between the two points, in meters.
    @Override
    public float distanceMeters(LatLng coord1, LatLng coord2) {
        Intrinsics.checkNotNullParameter(coord2, "coord2");
        // A one-element array receives only the distance; longer arrays would also receive
        // bearings.
        float[] results = new float[1];
        Location.distanceBetween(coord1.latitude, coord1.longitude, coord2.latitude, coord2.longitude, results);
        return results[0];
    }
}
