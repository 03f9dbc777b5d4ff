/*
 * Turns a tapped cluster into one ClusterClickEvent by joining three streams: the current
 * viewport, the highlight stream from the presenter's model, and the entity specs taken from each
 * data request spec. ClusterViewPortCombiner receives the three latest values in that order and
 * attaches the captured cluster.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.geo.map.ViewPortInfo;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

public final class ClusterItemLoader extends Lambda implements Function1 {
    public final rx.Observable<ViewPortInfo> $itemState$inlined;
    public final MapPresenter presenter;
    public final rx.Observable<HybridGeoDataSource.MapDataRequestSpec> $entityTypes$inlined;

    public ClusterItemLoader(rx.Observable<ViewPortInfo> $itemState, MapPresenter presenter,
            rx.Observable<HybridGeoDataSource.MapDataRequestSpec> $entityTypes) {
        super(1);
        this.$itemState$inlined = $itemState;
        this.presenter = presenter;
        this.$entityTypes$inlined = $entityTypes;
    }

    @Override
    public final Object invoke(Object p1) {
        final ClusterViewPortCombiner clusterViewPortCombiner = new ClusterViewPortCombiner((MapItem.ClusterItem)p1);
        rx.Observable clusterClickBehavior = this.presenter.model.observeHighlights();
        RxFunctionWrapper rxFunctionWrapper = new RxFunctionWrapper(DataSourceEntryMapper.INSTANCE, 2);
        rx.Observable entityTypes = this.$entityTypes$inlined.map(rxFunctionWrapper);
        RxFunctionWrapper rxFunctionWrapper2 = new RxFunctionWrapper(clusterViewPortCombiner, 3);
        // combineLatest waits until every source has emitted once, and first() then takes that
        // single combined event and completes, so later viewport or highlight changes produce no
        // more events for this tap. If the combined stream completes before emitting, first()
        // signals NoSuchElementException.
        return rx.Observable.combineLatest(this.$itemState$inlined, clusterClickBehavior, entityTypes, rxFunctionWrapper2).first();
    }
}
