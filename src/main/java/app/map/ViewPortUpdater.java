/*
 * Side-effect step for a cluster click: it reports an analytics event describing the area visible
 * when the cluster was tapped, then returns Unit.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.analytics.events.GeolocationLeadMapEvent;
import app.geo.map.ViewPortInfo;

public final class ViewPortUpdater extends Lambda implements Function1 {
    public final MapPresenter this$0;

    public ViewPortUpdater(final MapPresenter mapPresenter) {
        super(1);
        this.this$0 = mapPresenter;
    }

    @Override
    public final Object invoke(final Object p1) {
        final MapPresenter.ClusterClickEvent clusterClickEvent = (MapPresenter.ClusterClickEvent) p1;
        final MapViewportLogger trackingHelper = this.this$0.trackingHelper;
        final ViewPortInfo viewPortInfo = clusterClickEvent.viewPort;
        // Throws NullPointerException before any report is sent when the event carries no
        // viewport.
        Intrinsics.checkNotNullParameter(viewPortInfo, "viewPortInfo");
        // The event is built from the viewport converted to visible-area data and from the
        // tracking helper's identifier, then passed to buildUiReport.
        trackingHelper.interactions.buildUiReport(new GeolocationLeadMapEvent(MapViewportLogger.toVisibleAreaData(viewPortInfo), trackingHelper.identifier, 1));
        return Unit.INSTANCE;
    }
}
