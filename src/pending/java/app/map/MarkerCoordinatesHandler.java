package app.map;

import com.selratia.base.ui.map.representation.MapItem;

/**
 * Moves the map camera to the coordinates of the marker it receives.
 */
public final class MarkerCoordinatesHandler extends fv.l_2 implements ev.l_2 {
    public final MapPresenter presenter;

    public MarkerCoordinatesHandler(MapPresenter mapPresenter) {
        super(1);
        this.presenter = mapPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        MapItem.MarkerItem markerItem = (MapItem.MarkerItem) obj;
        LocationCallbacks locationCallbacks = this.presenter.zoomHandler.mapSettingsStore;
        // Fails fast on a null marker before reading its coordinates.
        fv.k_2.c(markerItem);
        locationCallbacks.moveCamera(markerItem.getCoordinates());
        // Returns the unit value; the effect is the camera move alone.
        return ru.n_2.a;
    }
}
