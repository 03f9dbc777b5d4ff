/*
 * Loads cluster lead infos by building a local branch and a remote branch from the same request
 * specs. Each branch goes through MapSmartListsFilter, and the latest lists from both are
 * concatenated.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.collections.EmptyList;
import rx.Observable;

import java.util.List;

public final class MapDataRepository implements GeoEntityLoader {
    public final LocalObjectsInfoSource localSource;
    public final MapSmartListsFilter remoteSource;
    public final LeadInfoSource entityMapper;
    public final LeadInfoSource filterMapper;

    public MapDataRepository(LocalObjectsInfoSource localObjectsInfoSource, MapSmartListsFilter mapSmartListsFilter, LeadInfoSource leadInfoSource, LeadInfoSource leadInfoSource2) {
        this.localSource = localObjectsInfoSource;
        this.remoteSource = mapSmartListsFilter;
        this.entityMapper = leadInfoSource;
        this.filterMapper = leadInfoSource2;
    }

    @Override
    public final Observable<List<LeadInfoSource.LeadInfo>> loadClusters(Observable<HybridGeoDataSource.MapDataRequestSpec> observable) {
        EmptyList empty = EmptyList.INSTANCE;
        MapDataRepository$localObjects localObjects = new MapDataRepository$localObjects(observable, this);
        MapSmartListsFilter mapSmartListsFilter = this.remoteSource;
        // Each branch is handed over as a deferred builder, and the local one gets an empty
        // default list. Output starts only once both branches have emitted, and each result lists
        // the local items before the remote ones.
        return Observable.combineLatest(mapSmartListsFilter.selectByFilter(observable, empty, localObjects), mapSmartListsFilter.observeHybridSmartLists(new MapDataRepository$remoteObjects(observable, this)), (MapDataRepository$combineLists.INSTANCE)::invoke);
    }
}
