/*
 * Decides what a cluster tap does once its ClusterClickEvent is built: it either zooms the camera
 * onto the cluster or opens the cluster's detail view. The zoom path returns a stream that later
 * yields an AfterClusterClickZoomChange, which ZoomThresholdHandler checks to show the details
 * anyway when the zoom barely changed. The detail path returns an empty stream.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.geo.map.CameraUpdate;
import app.geo.map.ViewPortInfo;
import com.selratia.base.ui.map.representation.MapItem;
import com.selratia.base.ui.map.representation.MapView2;
import com.selratia.base.ui.map.representation.model.HybridGeoDataSource;
import maps.settings.ClusterClickBehavior;

import java.util.List;

public final class ClusterTapHandler extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public ClusterTapHandler(final MapPresenter mapPresenter) {
        super(1);
        this.presenter = mapPresenter;
    }

    @Override
    public final Object invoke(final Object o) {
        final MapPresenter.ClusterClickEvent clusterClickEvent = (MapPresenter.ClusterClickEvent) o;
        final MapItem.ClusterItem clusterItem = clusterClickEvent.clusterItem;
        final ViewPortInfo viewPort = clusterClickEvent.viewPort;
        final MapView2 view = this.presenter.view;
        final List<HybridGeoDataSource.EntityTypeSpec> entitySpecs = clusterClickEvent.entitySpecs;
        // Zooming applies only below zoom 19 and only when the setting is ZOOM. For example, zoom
        // 18.5 with ZOOM moves to the cluster bounds, while zoom 19.0 or any other setting shows
        // the details directly.
        if (viewPort.cameraPosition.zoom < 19.0f && clusterClickEvent.onClusterClickSetting == ClusterClickBehavior.ZOOM) {
            final CameraUpdate.WithLatLngBounds withLatLngBounds = new CameraUpdate.WithLatLngBounds(clusterItem.getBounds());
            // Only camera-move-finished events pass the filter, so the final zoom can be compared
            // downstream with the viewport captured before the tap.
            final rx.Observable q = view.loadMarkerIcon(withLatLngBounds, 300).filter((rx.functions.Func1) EventCastFilter.IS_CAMERA_MOVE_FINISHED).map(EventCastFilter.TO_CAMERA_MOVE_FINISHED);
            return q.map(new RxFunctionWrapper(new ZoomClusterFactory(clusterItem, entitySpecs, viewPort), 4));
        }
        view.showClusterDetails(clusterItem, entitySpecs, this.presenter.model.getEntityType(), this.presenter.workingListIdentifier);
        return rx.internal.operators.EmptyObservableHolder.instance();
    }
}
