/*
 * Groups map items into grid cells and collapses each crowded cell into one cluster item. Latitude
 * goes through the Mercator formula and longitude stays linear, and both are divided by cellSize
 * to give integer cell indexes; a ClusterKey of those two indexes buckets the items. A cell
 * holding one item returns it unchanged. A cell holding several returns a cluster that spans their
 * bounds, is centred on them and merges their per-type counts. Input may mix markers and earlier
 * clusters, so the output can be clustered again at a coarser size.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.CollectionsKt;

import com.selratia.base.ui.map.representation.MapItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MapItemClusterer {
    /**
     * cellSize is in the same degree units as the projected coordinates, and the result holds one
     * item per occupied cell.
     */
    public static ArrayList <MapItem> cluster(List <MapItem> mapItems, double cellSize) {
        Intrinsics.checkNotNullParameter(mapItems, "mapItems");
        Iterable <MapItem> items = mapItems;
        // LinkedHashMap keeps cells in the order their first item appeared, which fixes the output
        // order.
        Map <ClusterKey, List <MapItem>> groups = new LinkedHashMap<>();
        Iterator<MapItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            MapItem item = iterator.next();
            double latitude = item.getLatLon().latitude;
            // Clamp to the latitude range of the Web Mercator projection.
            if (latitude < -85.0511287798) {
                latitude = -85.0511287798;
            } else if (latitude > 85.0511287798) {
                latitude = 85.0511287798;
            }
            // Mercator y in degrees, shifted to 0..360 and cut into cells. For example, latitude 0
            // gives tan(pi/4) = 1 and log 1 = 0, so with cellSize 10 the index is (0 + 180) / 10 =
            // 18. The values stay non-negative, so the int cast truncates like floor.
            int latitudeIndex = (int) ((Math.toDegrees(Math.log(Math.tan(Math.toRadians(latitude + 90.0) / 2.0))) + 180.0) / cellSize);
            // Longitude 0 with cellSize 10 gives 180 / 10 = 18, so that item shares a cell with
            // the latitude example above.
            int longitudeIndex = (int) ((item.getLatLon().longitude + 180.0) / cellSize);
            ClusterKey key = new ClusterKey(latitudeIndex, longitudeIndex);
            List <MapItem> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(item);
        }
        ArrayList <MapItem> clusters = new ArrayList<>(groups.size());
        for (Map.Entry<ClusterKey, List<MapItem>> entry : groups.entrySet()) {
            List<MapItem> elementsInCluster = entry.getValue();
            MapItem clusterResult;
            switch (elementsInCluster.size()) {
                case 0:
                    // A group is created only together with its first item, so the loop above
                    // never leaves one empty.
                    throw new IllegalStateException("Received empty cluster");
                case 1:
                    clusterResult = CollectionsKt.first(elementsInCluster);
                    break;
                default:
                    LatLngBounds.Builder bounds = LatLngBounds.builder();
                    Intrinsics.checkNotNullExpressionValue(bounds, "builder(...)");
                    // Counts per resource type, merged from single markers with weight 1 and from
                    // nested clusters with their whole counts.
                    com.google.common.collect.HashMultiset entityTypesCount = com.google.common.collect.HashMultiset.create(3);
                    for (MapItem clusterElement : elementsInCluster) {
                        if (clusterElement instanceof MapItem.MarkerItem) {
                            MapItem.MarkerItem markerItem = (MapItem.MarkerItem) clusterElement;
                            bounds.include(markerItem.getCoordinates());
                            entityTypesCount.add(markerItem.getResourceType(), 1);
                        } else if (clusterElement instanceof MapItem.ClusterItem) {
                            MapItem.ClusterItem clusterItem = (MapItem.ClusterItem) clusterElement;
                            LatLngBounds bounds2 = clusterItem.getBounds();
                            // A nested cluster contributes both of its corners, so the new bounds
                            // cover its whole area, not just its centre.
                            bounds.include(bounds2.northeast);
                            bounds.include(bounds2.southwest);
                            entityTypesCount.addAll(clusterItem.getEntityTypeCounts());
                        }
                    }
                    LatLngBounds bounds3 = bounds.build();
                    LatLng center = bounds3.getCenter();
                    Intrinsics.checkNotNullExpressionValue(center, "getCenter(...)");
                    LatLng centerOfCluster = center;
                    clusterResult = new MapItem.ClusterItem(bounds3, centerOfCluster, entityTypesCount);
            }
            clusters.add(clusterResult);
        }
        return clusters;
    }
    public static final class ClusterKey {
        public final int latitudeId;
        public final int longitudeId;

        public ClusterKey(int latitudeId, int longitudeId) {
            this.latitudeId = latitudeId;
            this.longitudeId = longitudeId;
        }

        @Override
        public final boolean equals(Object other) {
            boolean areEqual;
            ClusterKey clusterKey;
            if (this == other) {
                areEqual = true;
            } else {
                if (!(other instanceof ClusterKey)) {
                    return false;
                }
                clusterKey = (ClusterKey)other;
                int latitudeId = this.latitudeId;
                if (latitudeId != clusterKey.latitudeId) {
                    return false;
                }
                areEqual = this.longitudeId == clusterKey.longitudeId;
            }
            return areEqual;
        }

        @Override
        public final int hashCode() {
            // Matches equals, which compares both indexes, so keys for the same cell land in the
            // same map bucket.
            return this.latitudeId * 31 + this.longitudeId;
        }

        @Override
        public final String toString() {
            return "ClusterKey(latitudeId=" + this.latitudeId + ", longitudeId=" + this.longitudeId + ")";
        }
    }
}
