/*
 * Turns an Integer into the result of the presenter view's loadMarkerIcon, called with a
 * CameraUpdate.ScrollYAxis built from that integer and null.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.geo.map.CameraUpdate;

public final class IndexedActionMapper extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public IndexedActionMapper(MapPresenter mapPresenter) {
        super(1);
        this.presenter = mapPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing fails on a null argument, and the cast fails on a non-Integer one.
        return this.presenter.view.loadMarkerIcon(new CameraUpdate.ScrollYAxis(((Integer) obj).intValue()), null);
    }
}
