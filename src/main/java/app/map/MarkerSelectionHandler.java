/*
 * Turns an AnimateToLocation action into a camera update and passes it to the view.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.geo.map.CameraUpdate;

public final class MarkerSelectionHandler extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public MarkerSelectionHandler(MapPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object action) {
        MapAction.AnimateToLocation locationAction = (MapAction.AnimateToLocation) action;

        MapPresenter pres = presenter;
        // Built from the action's coordinates and zoom.
        CameraUpdate.LatLngWithZoomAtLeast cameraUpdate = new CameraUpdate.LatLngWithZoomAtLeast(locationAction.coordinates, locationAction.zoom);
        // The second argument is null, and whatever the view call returns is returned as the
        // function result.
        return pres.view.loadMarkerIcon(cameraUpdate, null);
    }
}
