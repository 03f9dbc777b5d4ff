/*
 * Function that ignores its Unit argument and returns the marker Observable given at construction.
 * Every call hands back that same stream object.
 */
package app.map;

import com.selratia.base.ui.map.representation.MapItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MarkerItemFlowFunction extends Lambda<rx.Observable<? extends MapItem.MarkerItem>> implements Function1<Unit, rx.Observable<? extends MapItem.MarkerItem>> {
    public final rx.Observable<MapItem.MarkerItem> markers;

    public MarkerItemFlowFunction(rx.Observable<MapItem.MarkerItem> markers) {
        super(1);
        this.markers = markers;
    }

    @Override
    public rx.Observable<? extends MapItem.MarkerItem> invoke(Unit unit) {
        return markers;
    }
}
