/*
 * Follows up a cluster zoom: when the camera barely zoomed in, it shows the cluster's details
 * instead.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ZoomThresholdHandler extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public ZoomThresholdHandler(final MapPresenter mapPresenter) {
        super(1);
        this.presenter = mapPresenter;
    }

    @Override
    public final Object invoke(final Object o) {
        final MapPresenter.AfterClusterClickZoomChange afterClusterClickZoomChange = (MapPresenter.AfterClusterClickZoomChange) o;
        // The threshold is a gain under 0.3. Going from 17.0 to 17.2 (gain 0.2) shows the details,
        // while 17.0 to 18.0 does not. A zoom out also shows them, because its gain is negative.
        if (afterClusterClickZoomChange.newZoom - afterClusterClickZoomChange.oldViewPort.cameraPosition.zoom < 0.3f) {
            this.presenter.view.showClusterDetails(afterClusterClickZoomChange.clusterItem, afterClusterClickZoomChange.entitySpecs, this.presenter.model.getEntityType(), this.presenter.workingListIdentifier);
        }
        return Unit.INSTANCE;
    }
}
