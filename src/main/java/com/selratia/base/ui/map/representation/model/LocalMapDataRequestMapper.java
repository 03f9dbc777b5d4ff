/*
 * Converts a MapDataRequestSpec into a LocalMapDataRequestSpec. It picks the cluster processing
 * parameters for the camera zoom and, when the parameters carry a kilometre offset, widens the
 * visible bounds by it. It also computes a grid size and copies the entity specs and filters
 * unchanged. It is exposed as a singleton Kotlin Function1 whose invoke takes and returns Object.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.MapsKt;
import com.selratia.base.telderen.Operation;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.geo.map.ViewPortInfo;

import app.map.bounds.GeoMath;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public final class LocalMapDataRequestMapper extends Lambda implements Function1 {
    public static final LocalMapDataRequestMapper INSTANCE = new LocalMapDataRequestMapper(1);

    public LocalMapDataRequestMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        HybridGeoDataSource.MapDataRequestSpec mapDataRequestSpec = (HybridGeoDataSource.MapDataRequestSpec) obj;
        TreeMap paramsByZoom = ClusterGridTables.zoomRoundingMap;
        ViewPortInfo viewPortInfo = mapDataRequestSpec.viewPortInfo;
        Intrinsics.checkNotNullParameter(viewPortInfo, "<this>");
        // Parameters of the first zoom level at or above the current camera zoom
        SortedMap map = ClusterGridTables.zoomRoundingMap.tailMap(Float.valueOf(viewPortInfo.cameraPosition.zoom));
        Intrinsics.checkNotNull(map);
        // If the camera zoom is above every key in zoomRoundingMap, the tail map is empty and
        // firstKey throws NoSuchElementException. For example, with keys 10, 14 and 18, a zoom of
        // 12.5 selects the parameters stored at 14.
        ClusterGridTables.ProcessorParams processorParams = (ClusterGridTables.ProcessorParams) MapsKt.getValue(map, map.firstKey());
        VisibleRegion visibleRegion = viewPortInfo.visibleRegion;
        LatLngBounds latLngBounds = visibleRegion.latLngBounds;
        Intrinsics.checkNotNullExpressionValue(latLngBounds, "latLngBounds");
        Number offsetInKm = processorParams.offsetInKm;
        LatLngBounds latLngBounds2;
        // A null offset leaves the expanded bounds null, so the ViewPort gets only the visible
        // bounds.
        if (offsetInKm != null) {
            int intValue = offsetInKm.intValue();
            LatLngBounds visibleBounds = visibleRegion.latLngBounds;
            Intrinsics.checkNotNullExpressionValue(visibleBounds, "latLngBounds");
            // intValue drops any fractional kilometres before the conversion, so an offset of 2.7
            // becomes 2000 metres.
            float offsetInMeters = intValue * 1000.0F;
            // A box is built around each visible corner. The result is then made from the
            // northeast corner of the northeast box and the southwest corner of the southwest box,
            // so it reaches past the visible bounds on every side.
            LatLngBounds northeastBounds = GeoMath.boundsAround(visibleBounds.northeast, offsetInMeters, offsetInMeters);
            LatLngBounds southwestBounds = GeoMath.boundsAround(visibleBounds.southwest, offsetInMeters, offsetInMeters);
            LatLngBounds.Builder builder = LatLngBounds.builder();
            builder.include(northeastBounds.northeast);
            builder.include(southwestBounds.southwest);
            latLngBounds2 = builder.build();
        } else {
            latLngBounds2 = null;
        }
        double gridSize = ClusterGridTables.gridSizeForZoom(viewPortInfo);
        Integer rounding = processorParams.rounding;
        // The unexpanded visible bounds are kept next to the expanded ones, together with the
        // rounding from the chosen zoom parameters.
        ClusterGridTables.ViewPort viewPort = new ClusterGridTables.ViewPort(latLngBounds, latLngBounds2, rounding, gridSize);
        List<HybridGeoDataSource.EntityTypeSpec> entitySpecs = mapDataRequestSpec.entitySpecs;
        Operation geoFilters = mapDataRequestSpec.geoFilters;
        FilterState filtersState = mapDataRequestSpec.filtersState;
        return new LocalMapDataRequest.LocalMapDataRequestSpec(viewPort, entitySpecs, geoFilters, filtersState);
    }
}
