/*
 * Provides the detail for one map marker as an Observable: it observes a loader that
 * GeoContactQueryFunction builds for the marker's contact rows and maps every emitted row list
 * through FirstGeoContactMapper, giving a lead context or NoDetail. The stored MicroOrm is read by
 * that query function, not here.
 */
package com.selratia.base.ui.map.representation.model;

import app.geo.map.GeoDetail;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.util.LoaderObservable;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import rx.Observable;

public final class GeoContactMarkerLoader implements MarkerItemRepository<GeoDetail> {

    public final LoaderObservable loaderObservables;
    public final MicroOrm microOrm;

    public GeoContactMarkerLoader(LoaderObservable loaderObservables, MicroOrm microOrm) {
        Intrinsics.checkNotNullParameter(loaderObservables, "loaderObservables");
        this.loaderObservables = loaderObservables;
        this.microOrm = microOrm;
    }

    @Override
    public final Observable<GeoDetail> loadForMarker(MapItem.MarkerItem markerItem) {
        Intrinsics.checkNotNullParameter(markerItem, "marker");
        return this.loaderObservables.observeLoader(0, true, new GeoContactQueryFunction(markerItem, this)).map(
                new FunctionAdapter(FirstGeoContactMapper.INSTANCE, 0)
        );
    }
}
