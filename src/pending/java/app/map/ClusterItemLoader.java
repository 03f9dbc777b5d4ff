package app.map;

import app.geo.map.ViewPortInfo;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

/**
 * For a clicked cluster, builds a stream that combines the latest viewport, the click behaviour
 * and the current entity specs into click events.
 */
public final class ClusterItemLoader extends fv.l_2 implements ev.l_2 {
    public final bx.m_2<ViewPortInfo> $itemState$inlined;
    public final MapPresenter presenter;
    public final bx.m_2<HybridGeoDataSource.MapDataRequestSpec> $entityTypes$inlined;

    public ClusterItemLoader(bx.m_2<ViewPortInfo> $itemState, MapPresenter presenter,
            bx.m_2<HybridGeoDataSource.MapDataRequestSpec> $entityTypes) {
        this.$itemState$inlined = $itemState;
        this.presenter = presenter;
        this.$entityTypes$inlined = $entityTypes;
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        final ClusterViewPortCombiner clusterViewPortCombiner = new ClusterViewPortCombiner((MapItem.ClusterItem)p1);
        bx.m_2 clusterClickBehavior = this.presenter.model.observeClusterClickBehavior();
        RxFunctionWrapper rxFunctionWrapper = new RxFunctionWrapper(DataSourceEntryMapper.INSTANCE, 2);
        // Reduces each data request spec to its entity specs list before combining.
        bx.m_2 entityTypes = this.$entityTypes$inlined.w(rxFunctionWrapper);
        RxFunctionWrapper rxFunctionWrapper2 = new RxFunctionWrapper(clusterViewPortCombiner, 3);
        // Combines the latest values, so an event fires only once all three sources have emitted;
        // r() then applies the further operator to the combined stream.
        return bx.m_2.e(this.$itemState$inlined, clusterClickBehavior, entityTypes, rxFunctionWrapper2).r();
    }
}
