/*
 * Helpers that tie a GoogleMapWrapper to its MapView. They save map state into a Bundle, replace
 * every marker on the map, and turn screen geometry into a ViewPortInfo. setMarkers keeps the
 * wrapper's markers list in step with the map by clearing both before adding. getVisibleArea reads
 * the wrapper's projection and camera together with the view's current width and height, so a view
 * of size 0 collapses every corner to one point.
 */
package app.geo.map;

import kotlin.collections.CollectionsKt;
import android.graphics.Point;
import android.os.Bundle;

import app.map2.GoogleMapWrapper;
import app.map2.MarkerWithOptions;
import com.selratia.base.ui.map.representation.MarkerData;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class MapUtilsKt {
    public static final Bundle saveMapState(MapView mapView) {
        Intrinsics.checkNotNullParameter(mapView, "<this>");
        // The Bundle's class loader is taken from LatLngBounds, so Maps types stored in it are
        // unparcelled with the loader that defines them.
        Bundle bundle = new Bundle(LatLngBounds.class.getClassLoader());
        mapView.onSaveInstanceState(bundle);
        return bundle;
    }

    public static final void setMarkers(GoogleMapWrapper googleMapWrapper, Collection<MarkerWithOptions> collection) {
        Intrinsics.checkNotNullParameter(googleMapWrapper, "<this>");
        Intrinsics.checkNotNullParameter(collection, "markerData");
        ArrayList markers = googleMapWrapper.markers;
        // The tracked list and the map are both cleared first, so old markers neither stay drawn
        // nor stay in markers.
        markers.clear();
        GoogleMap mapClient = googleMapWrapper.map;
        mapClient.clear();
        Collection<MarkerWithOptions> collection2 = collection;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection2, 10));
        for (MarkerWithOptions markerWithOptions : collection2) {
            Marker marker = mapClient.addMarker(markerWithOptions.options);
            // If addMarker returns null, that marker is not tracked and checkNotNull below throws,
            // leaving the markers added so far on the map.
            if (marker != null) {
                markers.add(marker);
            }
            Intrinsics.checkNotNull(marker);
            MarkerData data = markerWithOptions.data;
            // Each marker carries its MarkerData as its tag, for lookups later.
            marker.setTag(data);
            arrayList.add(marker);
        }
    }

    // i10 is the height at the bottom of the map view that is left out of the visible area.
    public static final ViewPortInfo getVisibleArea(GoogleMapWrapper googleMapWrapper, MapView mapView, int i10) {
        Intrinsics.checkNotNullParameter(googleMapWrapper, "map");
        // Corners are projected in screen pixels, with y growing downwards. The two bottom corners
        // sit i10 pixels above the view's bottom edge and the top ones at y = 0. For a 1080×1920
        // view with i10 = 400, the bottom corners are at y = 1520.
        LatLng fromScreenLocation = googleMapWrapper.getProjection().fromScreenLocation(new Point(0, mapView.getHeight() - i10));
        Intrinsics.checkNotNullExpressionValue(fromScreenLocation, "fromScreenLocation(...)");
        LatLng fromScreenLocation2 = googleMapWrapper.getProjection().fromScreenLocation(new Point(mapView.getWidth(), mapView.getHeight() - i10));
        Intrinsics.checkNotNullExpressionValue(fromScreenLocation2, "fromScreenLocation(...)");
        LatLng fromScreenLocation3 = googleMapWrapper.getProjection().fromScreenLocation(new Point(0, 0));
        Intrinsics.checkNotNullExpressionValue(fromScreenLocation3, "fromScreenLocation(...)");
        LatLng fromScreenLocation4 = googleMapWrapper.getProjection().fromScreenLocation(new Point(mapView.getWidth(), 0));
        Intrinsics.checkNotNullExpressionValue(fromScreenLocation4, "fromScreenLocation(...)");
        // Centre of the area above the inset, found by integer division; in the example it is
        // (540, 760).
        LatLng fromScreenLocation5 = googleMapWrapper.getProjection().fromScreenLocation(new Point(mapView.getWidth() / 2, (mapView.getHeight() - i10) / 2));
        // The new camera keeps the current zoom, tilt and bearing and moves only the target.
        float f10 = googleMapWrapper.getCameraPosition().zoom;
        float f11 = googleMapWrapper.getCameraPosition().tilt;
        float f12 = googleMapWrapper.getCameraPosition().bearing;
        CameraPosition cameraPosition = new CameraPosition(fromScreenLocation5, f10, f11, f12);
        // Camera centred on the whole map view; equal to the visible-area camera when nothing is left out.
        CameraPosition cameraPosition2 = cameraPosition;
        // A non-zero inset discards the shared value, so the full-view centre is projected below;
        // in the example it is (540, 960).
        if (i10 != 0) {
            cameraPosition2 = null;
        }
        if (cameraPosition2 == null) {
            LatLng fromScreenLocation6 = googleMapWrapper.getProjection().fromScreenLocation(new Point(mapView.getWidth() / 2, mapView.getHeight() / 2));
            float f13 = googleMapWrapper.getCameraPosition().zoom;
            float f14 = googleMapWrapper.getCameraPosition().tilt;
            float f15 = googleMapWrapper.getCameraPosition().bearing;
            cameraPosition2 = new CameraPosition(fromScreenLocation6, f13, f14, f15);
        }
        // The bounds are the smallest box containing the four corners, which is larger than their
        // outline when the map is tilted or rotated.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(fromScreenLocation);
        builder.include(fromScreenLocation2);
        builder.include(fromScreenLocation3);
        builder.include(fromScreenLocation4);
        // VisibleRegion takes near-left, near-right, far-left and far-right in that order: the
        // bottom corners are near and the top corners are far.
        return new ViewPortInfo(cameraPosition, cameraPosition2, new VisibleRegion(fromScreenLocation, fromScreenLocation2, fromScreenLocation3, fromScreenLocation4, builder.build()));
    }
}
