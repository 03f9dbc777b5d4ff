/*
 * Builds a predicate telling whether a LatLng lies inside a viewport's visible area. A north-up,
 * untilted camera gives an axis-aligned region, so the bounds check suffices; otherwise the four
 * corners form a closed polygon and a crossing-count test with rhumb-line edges decides. Each
 * predicate captures the viewport or vertex list and computes per call.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.CollectionsKt;
import app.geo.map.ViewPortInfo;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ViewPortInfoKt {

    public static final Function1<LatLng, Boolean> containsPredicate(ViewPortInfo viewPortInfo) {
        Intrinsics.checkNotNullParameter(viewPortInfo, "<this>");
        CameraPosition cameraPosition = viewPortInfo.cameraPosition;

        // Both angles must be exactly zero; any nonzero bearing or tilt, however small, takes the
        // polygon path.
        if (cameraPosition.bearing == 0.0f && cameraPosition.tilt == 0.0f) {
            final class BoundsPredicate extends Lambda implements Function1 {
                BoundsPredicate() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    LatLng p1 = (LatLng) o;
                    Intrinsics.checkNotNullParameter(p1, "latLng");
                    return Boolean.valueOf(viewPortInfo.visibleRegion.latLngBounds.contains(p1));
                }
            }
            return new BoundsPredicate();
        }

        VisibleRegion visibleRegion = viewPortInfo.visibleRegion;
        // nearLeft is repeated to close the ring; since the loop starts from the last vertex, the
        // first edge runs from nearLeft to itself, spans no longitude and never adds a crossing.
        final List<LatLng> vertices = CollectionsKt.listOf(new LatLng[]{visibleRegion.nearLeft, visibleRegion.farLeft, visibleRegion.farRight, visibleRegion.nearRight, visibleRegion.nearLeft});

        final class PolygonPredicate extends Lambda implements Function1 {
            PolygonPredicate() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                LatLng p1 = (LatLng) o;
                Intrinsics.checkNotNullParameter(p1, "latLng");
                double latitude = p1.latitude;
                double longitude = p1.longitude;
                int size = vertices.size();
                boolean z = false;
                if (size != 0) {
                    double pointLat = Math.toRadians(latitude);
                    double pointLng = Math.toRadians(longitude);
                    LatLng previous = vertices.get(size - 1);
                    double startLat = Math.toRadians(previous.latitude);
                    double startLng = Math.toRadians(previous.longitude);
                    int crossings = 0;
                    // Counts the polygon edges (taken as rhumb lines) crossed by a ray from the point; an odd count means inside.
                    for (LatLng vertex : vertices) {
                        double pointDeltaLng = pointLng - startLng;
                        // Wraps the longitude difference into [-pi, pi): a difference of 3.5
                        // becomes ((3.5 + pi) mod 2pi) - pi, about -2.783, the same direction
                        // taken the short way.
                        if (!(pointDeltaLng >= -3.141592653589793d) || !(pointDeltaLng < 3.141592653589793d)) {
                            pointDeltaLng = ((pointDeltaLng - -3.141592653589793d) % 6.283185307179586d + 6.283185307179586d) % 6.283185307179586d + -3.141592653589793d;
                        }
                        // A point coinciding with an edge's start vertex counts as inside.
                        if (pointLat == startLat && pointDeltaLng == 0.0d) {
                            return Boolean.TRUE;
                        }
                        double endLat = Math.toRadians(vertex.latitude);
                        double endLng = Math.toRadians(vertex.longitude);
                        double endDeltaLng = endLng - startLng;
                        if (!(endDeltaLng >= -3.141592653589793d) || !(endDeltaLng < 3.141592653589793d)) {
                            endDeltaLng = ((endDeltaLng - -3.141592653589793d) % 6.283185307179586d + 6.283185307179586d) % 6.283185307179586d + -3.141592653589793d;
                        }
                        // Only edges whose longitude span covers the point, start inclusive and
                        // end exclusive, are tested; edges touching a pole, a point at the south
                        // pole, or an end at exactly -pi are skipped.
                        if ((!(pointDeltaLng >= 0.0d) || !(pointDeltaLng >= endDeltaLng)) && (!(pointDeltaLng < 0.0d) || !(pointDeltaLng < endDeltaLng)) && !(pointLat <= -1.5707963267948966d) && !(startLat <= -1.5707963267948966d) && !(endLat <= -1.5707963267948966d) && !(startLat >= 1.5707963267948966d) && !(endLat >= 1.5707963267948966d) && !(endDeltaLng <= -3.141592653589793d)) {
                            double remainingDeltaLng = endDeltaLng - pointDeltaLng;
                            // Straight interpolation of latitude at the point's longitude: start
                            // 0.1 and end 0.3 over a span of 0.2, point at 0.05, give (0.3 * 0.05
                            // + 0.1 * 0.15) / 0.2 = 0.15.
                            double linearLat = (endLat * pointDeltaLng + startLat * remainingDeltaLng) / endDeltaLng;
                            // With both ends in one hemisphere, this straight-line latitude
                            // settles clear cases without logarithms: a northern point below it
                            // adds nothing, a southern point at or above it adds a crossing.
                            if (!(startLat >= 0.0d) || !(endLat >= 0.0d) || !(pointLat < linearLat)) {
                                if ((!(startLat <= 0.0d) || !(endLat <= 0.0d) || !(pointLat >= linearLat)) && !(pointLat >= 1.5707963267948966d)) {
                                    // Otherwise compare Mercator y, log(tan(lat/2 + pi/4)), with
                                    // the edge's y interpolated linearly in longitude, which is
                                    // the rhumb line; a point at or north of it adds a crossing.
                                    double log = Math.log(Math.tan((pointLat * 0.5d) + 0.7853981633974483d));
                                    double startMercatorPart = Math.log(Math.tan((startLat * 0.5d) + 0.7853981633974483d)) * remainingDeltaLng;
                                    if (log >= (Math.log(Math.tan((0.5d * endLat) + 0.7853981633974483d)) * pointDeltaLng + startMercatorPart) / endDeltaLng) {
                                        crossings++;
                                    }
                                } else {
                                    crossings++;
                                }
                            }
                        }
                        startLng = endLng;
                        startLat = endLat;
                    }
                    if ((crossings & 1) != 0) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
        }
        return new PolygonPredicate();
    }
}
