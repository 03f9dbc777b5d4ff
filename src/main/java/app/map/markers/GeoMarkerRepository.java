/*
 * Holds a geo data cache, a marker loader and an entity repository, and provides a static helper
 * that reads a marker's remote id.
 */
package app.map.markers;

import com.selratia.base.ui.map.representation.MapItem;

public final class GeoMarkerRepository {

    public final app.geo.entities.GeoDataCache visitsSource;
    public final GeoMarkerLoader markerLoader;
    public final GeoEntityRepository localVisitsFetcher;

    public GeoMarkerRepository(app.geo.entities.GeoDataCache visitsSource, GeoMarkerLoader markerLoader,
                               GeoEntityRepository localVisitsFetcher) {
        this.visitsSource = visitsSource;
        this.markerLoader = markerLoader;
        this.localVisitsFetcher = localVisitsFetcher;
    }

    /**
     * Unboxes the marker's remote id. A marker without one throws IllegalStateException, with the
     * marker in the message.
     */
    public static long getRemoteId2(MapItem.MarkerItem markerItem) {
        Long remoteId = markerItem.getResourceId().getRemoteId();
        if (remoteId != null) {
            return remoteId;
        }

        throw new IllegalStateException("Expected item with remote id but received " + markerItem);
    }
}
