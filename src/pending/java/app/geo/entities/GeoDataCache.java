package app.geo.entities;

import app.hybrid.smartlists.HybridErrorBatchReporter;
import app.map.markers.GeoDataSourceLoader;
import app.map.markers.ParsersFactoryHolder;
import java.util.HashMap;

/**
 * Groups the visit data access and the error reporter with a map that starts empty.
 */
public final class GeoDataCache {
    public final HashMap cache;
    public final GeoDataSourceLoader visitsDao;
    public final ParsersFactoryHolder visitsFetcher;
    public final HybridErrorBatchReporter settings;

    public GeoDataCache(final HybridErrorBatchReporter hybridErrorBatchReporter, final GeoDataSourceLoader visitsDao, final ParsersFactoryHolder visitsFetcher) {
        this.visitsDao = visitsDao;
        this.visitsFetcher = visitsFetcher;
        this.settings = hybridErrorBatchReporter;
        // A new empty map is created on each construction, so separate instances never share
        // cached entries.
        this.cache = new HashMap();
    }
}
