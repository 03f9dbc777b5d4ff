/*
 * Supplies the GeoDetail stream for a marker together with its visit data. loadForMarker creates a
 * GeoEntityWithVisitMarkerQuery that keeps this loader and reads its dataSource when run. The
 * LoaderObservable's row lists are then reduced to one GeoDetail by GeoEntityWithVisitMapper.
 */
package com.selratia.base.ui.map.representation.model;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.util.LoaderObservable;

import app.geo.map.GeoDetail;

public final class GeoEntityWithVisitMarkerLoader implements MarkerItemRepository<GeoDetail> {
    public final LoaderObservable loaderObservables;
    /**
     * ORM instance that GeoEntityWithVisitMarkerQuery uses to build GeoLeadWithVisit objects.
     */
    public final org.chalup.microorm.MicroOrm dataSource;

    public GeoEntityWithVisitMarkerLoader(LoaderObservable loaderObservables, org.chalup.microorm.MicroOrm dataSource) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.dataSource = dataSource;
    }

    @Override // com.selratia.base.ui.map.representation.model.MarkerItemRepository
    public final rx.Observable<GeoDetail> loadForMarker(MapItem.MarkerItem marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        // One query per call, bound to the given marker; the mapper turns each emitted list into a
        // GeoDetail.
        return this.loaderObservables.observeLoader(0, true, new GeoEntityWithVisitMarkerQuery(marker, this)).map(new CombineFunction(GeoEntityWithVisitMapper.MAPPER, 7));
    }
}
