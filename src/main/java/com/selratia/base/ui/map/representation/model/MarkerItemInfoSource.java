/*
 * Loads the detail for a map marker. It starts a loader built by GeoEntityLoaderFactory through
 * the loader observables, then maps the resulting list of geo deals with FirstGeoEntityMapper to
 * lead details or NoDetail.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import app.geo.map.GeoDetail;

import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.util.LoaderObservable;

public final class MarkerItemInfoSource implements MarkerItemRepository<GeoDetail> {
    /**
     * Handed to GeoEntityLoaderFactory to map provider rows into GeoDeal objects.
     */
    public final org.chalup.microorm.MicroOrm dataStore;
    public final LoaderObservable loaderObservables;

    public MarkerItemInfoSource(LoaderObservable loaderObservables, org.chalup.microorm.MicroOrm dataStore) {
        super();
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.dataStore = dataStore;
    }

    @Override
    public final rx.Observable<GeoDetail> loadForMarker(MapItem.MarkerItem markerItem) {
        Intrinsics.checkNotNullParameter(markerItem, "marker");
        // A new factory is built on each call, bound to the given marker and to this source's data
        // store.
        GeoEntityLoaderFactory geoEntityLoaderFactory = new GeoEntityLoaderFactory(markerItem, this);
        return loaderObservables.observeLoader(0, true, geoEntityLoaderFactory).map(new CombineFunction(FirstGeoEntityMapper.INSTANCE, 3));
    }
}
