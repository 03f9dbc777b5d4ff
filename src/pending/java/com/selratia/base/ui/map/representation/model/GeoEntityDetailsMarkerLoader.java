package com.selratia.base.ui.map.representation.model;

import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.util.LoaderObservable;

import app.geo.map.GeoDetail;

/**
 * Same flow as GeoEntityMarkerLoader, but the rows are read as GeoLead and mapped with
 * GeoEntityDetailsMapper.
 */
public final class GeoEntityDetailsMarkerLoader implements MarkerItemRepository<GeoDetail> {
    public final LoaderObservable loaderObservables;
    public final mw.j_2 dataSource;

    public GeoEntityDetailsMarkerLoader(LoaderObservable loaderObservables, mw.j_2 dataSource) {
        fv.k_2.f(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.dataSource = dataSource;
    }

    @Override // com.selratia.base.ui.map.representation.model.MarkerItemRepository
    public final bx.m_2<GeoDetail> loadForMarker(MapItem.MarkerItem marker) {
        fv.k_2.f(marker, "marker");
        // Loader id 0 is used for every marker; the CombineFunction tag here is 6.
        return this.loaderObservables.observeLoader(0, true, new GeoEntityDetailsMarkerQuery(marker, this)).w(new CombineFunction(GeoEntityDetailsMapper.MAPPER, 6));
    }
}
