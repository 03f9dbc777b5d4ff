package com.selratia.base.ui.map.representation.model;

import app.geo.map.GeoDetail;

import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.util.LoaderObservable;

/**
 * Loads the detail shown for a tapped map marker.
 */
public final class MarkerItemInfoSource implements MarkerItemRepository<GeoDetail> {
    public final mw.j_2 dataStore;
    public final LoaderObservable loaderObservables;

    public MarkerItemInfoSource(LoaderObservable loaderObservables, mw.j_2 dataStore) {
        super();
        fv.k_2.f(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.dataStore = dataStore;
    }

    @Override
    public final bx.m_2<GeoDetail> loadForMarker(MapItem.MarkerItem markerItem) {
        fv.k_2.f(markerItem, "marker");
        GeoEntityLoaderFactory geoEntityLoaderFactory = new GeoEntityLoaderFactory(markerItem, this);
        // The first mapped entity becomes the marker detail. When the list is empty, NoDetail is
        // emitted instead.
        return loaderObservables.observeLoader(0, true, geoEntityLoaderFactory).w(new CombineFunction(FirstGeoEntityMapper.INSTANCE, 3));
    }
}
