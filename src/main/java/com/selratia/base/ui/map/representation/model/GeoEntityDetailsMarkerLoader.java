/*
 * Supplies the GeoDetail stream for one map marker. loadForMarker builds a
 * GeoEntityDetailsMarkerQuery for the marker and registers it with the LoaderObservable. Each
 * emitted row list is then mapped through GeoEntityDetailsMapper. The query holds a reference back
 * to this loader and reads its dataSource when it runs, so the two are always created as a pair.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.util.LoaderObservable;

import app.geo.map.GeoDetail;

public final class GeoEntityDetailsMarkerLoader implements MarkerItemRepository<GeoDetail> {
    public final LoaderObservable loaderObservables;
    /**
     * ORM instance that GeoEntityDetailsMarkerQuery reads to turn provider rows into GeoLead
     * objects.
     */
    public final org.chalup.microorm.MicroOrm dataSource;

    public GeoEntityDetailsMarkerLoader(LoaderObservable loaderObservables, org.chalup.microorm.MicroOrm dataSource) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.dataSource = dataSource;
    }

    @Override // com.selratia.base.ui.map.representation.model.MarkerItemRepository
    public final rx.Observable<GeoDetail> loadForMarker(MapItem.MarkerItem marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        // Each call creates a fresh query bound to this marker, so every subscription loads that
        // marker's own lead.
        return this.loaderObservables.observeLoader(0, true, new GeoEntityDetailsMarkerQuery(marker, this)).map(new CombineFunction(GeoEntityDetailsMapper.MAPPER, 6));
    }
}
