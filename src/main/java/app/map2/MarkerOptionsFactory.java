/*
 * Turns marker data into Google Maps MarkerOptions, taking each marker's icon and vertical anchor
 * from a MarkerIconMapper. createMarkers maps a whole list, then reports the distinct icon specs
 * of that list to prefetchIcons so the mapper can trim its caches to the current batch.
 */
package app.map2;

import com.selratia.base.ui.map.representation.MarkerData;
import com.selratia.base.ui.map.representation.MarkerIconSpec;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerOptionsFactory {
    public final MarkerIconMapper iconProvider;

    public MarkerOptionsFactory(MarkerIconMapper iconProvider) {
        Intrinsics.checkNotNullParameter(iconProvider, "iconProvider");
        this.iconProvider = iconProvider;
    }

    /**
     * Sets the position from the item's coordinates and centers the icon horizontally at 0.5. The
     * vertical anchor comes from the spec's MarkerScale. The icon is requested last, so a spec the
     * mapper rejects throws here.
     */
    public final MarkerOptions toMarkerOptions(MarkerData markerData) {
        Intrinsics.checkNotNullParameter(markerData, "markerData");
        MarkerOptions position = new MarkerOptions().position(markerData.getItem().getLatLon());
        Intrinsics.checkNotNullExpressionValue(position, "position(...)");
        MarkerIconSpec iconSpec = markerData.getIconSpec();
        MarkerIconMapper markerIconMapper = this.iconProvider;
        MarkerOptions anchor = position.anchor(0.5f, markerIconMapper.getIconType(iconSpec).scale);
        Intrinsics.checkNotNullExpressionValue(anchor, "anchor(...)");
        MarkerOptions icon = anchor.icon(markerIconMapper.getIcon(markerData.getIconSpec()));
        Intrinsics.checkNotNullExpressionValue(icon, "icon(...)");
        return icon;
    }

    /**
     * Returns one MarkerWithOptions per input, in input order. The finally block runs even when
     * building an option throws, so the mapper still receives the specs of the whole input list,
     * and the exception then propagates. An empty list yields an empty result and an empty spec
     * set, which lets MarkerIconProvider drop all rendered cluster icons.
     */
    public final ArrayList<MarkerWithOptions> createMarkers(List<MarkerData> markersData) {
        Intrinsics.checkNotNullParameter(markersData, "markersData");
        MarkerIconMapper markerIconMapper = this.iconProvider;
        try {
            ArrayList<MarkerWithOptions> markersWithOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(markersData, 10));
            for (MarkerData markerData : markersData) {
                markersWithOptions.add(new MarkerWithOptions(markerData, toMarkerOptions(markerData)));
            }
            return markersWithOptions;
        } finally {
            // Report the icon specs in use so the provider can trim its caches
            ArrayList iconSpecs = new ArrayList(CollectionsKt.collectionSizeOrDefault(markersData, 10));
            Iterator<MarkerData> it = markersData.iterator();
            while (it.hasNext()) {
                iconSpecs.add(it.next().getIconSpec());
            }
            // toSet removes duplicates, so a hundred markers sharing two specs pass a set of size
            // two.
            markerIconMapper.prefetchIcons(CollectionsKt.toSet(iconSpecs));
        }
    }
}
