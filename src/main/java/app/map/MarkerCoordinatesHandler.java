/*
 * Moves the map camera to a marker item's coordinates through the LocationCallbacks found at the
 * presenter's zoomHandler.mapSettingsStore, then returns Unit to fit a Kotlin one-argument
 * callback.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.selratia.base.ui.map.representation.MapItem;

public final class MarkerCoordinatesHandler extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public MarkerCoordinatesHandler(MapPresenter mapPresenter) {
        super(1);
        this.presenter = mapPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        MapItem.MarkerItem markerItem = (MapItem.MarkerItem) obj;
        // Read on every call, not cached, so it always uses the presenter's current zoomHandler.
        LocationCallbacks locationCallbacks = this.presenter.zoomHandler.mapSettingsStore;
        // A null marker fails here, before moveCamera is reached.
        Intrinsics.checkNotNull(markerItem);
        locationCallbacks.moveCamera(markerItem.getCoordinates());
        return Unit.INSTANCE;
    }
}
