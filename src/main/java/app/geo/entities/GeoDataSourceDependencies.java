/*
 * Bundles the services that loaders such as GeoEntitiesLoader and RemoteEntitiesLoader read: the
 * repository holder, the marker cache, the local objects source and a GeoEntityRepository.
 */
package app.geo.entities;

import kotlin.jvm.internal.Intrinsics;
import app.map.markers.GeoEntityRepository;
import com.selratia.base.ui.map.representation.model.LocalObjectsInfoSource;
import com.selratia.base.ui.map.representation.model.MapSmartListsFilter;

public final class GeoDataSourceDependencies {
    public final RepositoryHolder repositoryHolder;
    public final GeoDataCache cache;
    public final LocalObjectsInfoSource geoDataSource;
    public final GeoEntityRepository localVisitsFetcher;

    public GeoDataSourceDependencies(RepositoryHolder repositoryHolder, GeoDataCache cache, LocalObjectsInfoSource geoDataSource,
            GeoEntityRepository localVisitsFetcher, MapSmartListsFilter smartListsFilter) {
        // Only localVisitsFetcher is checked for null; the other references are stored as given.
        Intrinsics.checkNotNullParameter(localVisitsFetcher, "localVisitsFetcher");
        this.repositoryHolder = repositoryHolder;
        this.cache = cache;
        this.geoDataSource = geoDataSource;
        this.localVisitsFetcher = localVisitsFetcher;
    }
}
