/*
 * Contract for turning a stream of map data requests into a stream of lead info lists.
 */
package com.selratia.base.ui.map.representation.model;

import java.util.List;

import rx.Observable;

public interface GeoEntityLoader {

    Observable<List<LeadInfoSource.LeadInfo>> loadClusters(Observable<HybridGeoDataSource.MapDataRequestSpec> queryStream);

}
