/*
 * Keeps the tapped cluster, its entity specs and the viewport from before the zoom, and pairs them
 * with the zoom reached once the camera move finishes. ClusterTapHandler maps finished camera
 * moves through it, and ZoomThresholdHandler compares the old zoom with the new one.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.geo.map.CameraMoveResult;
import app.geo.map.ViewPortInfo;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;

import java.util.List;

public final class ZoomClusterFactory extends Lambda implements Function1 {
    public final MapItem.ClusterItem item;

    public final List<HybridGeoDataSource.EntityTypeSpec> entityTypes;

    public final ViewPortInfo viewPort;

    public ZoomClusterFactory(final MapItem.ClusterItem clusterItem,
            final List<HybridGeoDataSource.EntityTypeSpec> entityTypes, final ViewPortInfo viewPortInfo) {
        super(1);
        this.item = clusterItem;
        this.entityTypes = entityTypes;
        this.viewPort = viewPortInfo;
    }

    @Override
    public final Object invoke(final Object p1) {
        // A camera result that is not Finished throws ClassCastException, so the stream must pass
        // only finished moves to this step.
        return new MapPresenter.AfterClusterClickZoomChange(this.item, this.entityTypes, this.viewPort,
                ((CameraMoveResult.Finished)p1).cameraPosition.zoom);
    }
}
