/*
 * Turns a stream of map data requests into a stream of statistics.
 */
package com.selratia.base.ui.map.representation.model;

import app.geo.map.StatisticsData;
import rx.Observable;

public interface StatisticsFetcher {
    Observable<StatisticsData> fetch(Observable<HybridGeoDataSource.MapDataRequestSpec> mapDataRequestSpecObservable);
}
