/*
 * Supplies the GeoDetail stream for a map marker in its lead-context form. loadForMarker creates a
 * GeoEntityMarkerQuery that holds this loader and reads its dataSource when the LoaderObservable
 * runs it. Each emitted row list is then mapped through GeoEntityMapper.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.util.LoaderObservable;

import app.geo.map.GeoDetail;

public final class GeoEntityMarkerLoader implements MarkerItemRepository<GeoDetail> {
    public final LoaderObservable loaderObservables;
    /**
     * ORM instance that GeoEntityMarkerQuery uses to build GeoLeadContext objects from rows.
     */
    public final org.chalup.microorm.MicroOrm dataSource;

    public GeoEntityMarkerLoader(LoaderObservable loaderObservables, org.chalup.microorm.MicroOrm dataSource) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.dataSource = dataSource;
    }

    @Override // com.selratia.base.ui.map.representation.model.MarkerItemRepository
    public final rx.Observable<GeoDetail> loadForMarker(MapItem.MarkerItem marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        // A new query is built per call, bound to the given marker, and its row lists are reduced
        // to a single GeoDetail by GeoEntityMapper.
        return this.loaderObservables.observeLoader(0, true, new GeoEntityMarkerQuery(marker, this)).map(new CombineFunction(GeoEntityMapper.MAPPER, 5));
    }
}
