package app.map;

import com.selratia.base.ui.map.representation.MapItem;

import app.geo.map.MapTrackingState;

/**
 * Function of one argument that ignores the tracking state and always yields the same marker
 * stream it was built with.
 */
public final class ConstantMarkerFlow extends fv.l_2 implements ev.l_2 {
    public final bx.m_2<MapItem.MarkerItem> markers;

    public ConstantMarkerFlow(bx.m_2<MapItem.MarkerItem> observable) {
        super(1);
        this.markers = observable;
    }

    @Override
    public final Object invoke(Object obj) {
        MapTrackingState mapTrackingState = (MapTrackingState) obj;
        // The tracking state is cast but unused; every state maps to the identical observable
        // instance.
        return this.markers;
    }
}
