/*
 * A one-argument function that ignores its MapTrackingState argument and returns the marker
 * observable given at construction, so every tracking state maps to that same fixed stream.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.ui.map.representation.MapItem;

import app.geo.map.MapTrackingState;

public final class ConstantMarkerFlow extends Lambda implements Function1 {
    public final rx.Observable<MapItem.MarkerItem> markers;

    public ConstantMarkerFlow(rx.Observable<MapItem.MarkerItem> observable) {
        super(1);
        this.markers = observable;
    }

    @Override
    public final Object invoke(Object obj) {
        MapTrackingState mapTrackingState = (MapTrackingState) obj;
        return this.markers;
    }
}
