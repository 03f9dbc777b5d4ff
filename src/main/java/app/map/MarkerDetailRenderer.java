/*
 * Turns a SelectedMarkerInfo into whatever the presenter's detailStateFactory builds from its
 * detail, outcome list and filter flag.
 */
package app.map;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class MarkerDetailRenderer extends Lambda implements Function1 {
    public final MapPresenter presenter;

    public MarkerDetailRenderer(final MapPresenter mapPresenter) {
        super(1);
        this.presenter = mapPresenter;
    }

    @Override
    public final Object invoke(final Object p1) {
        final MapPresenter.SelectedMarkerInfo selectedMarkerInfo = (MapPresenter.SelectedMarkerInfo) p1;
        // Holds no state of its own, so each call uses the presenter's current factory.
        return this.presenter.detailStateFactory.createDetailState(selectedMarkerInfo.detail, selectedMarkerInfo.outcomes, selectedMarkerInfo.areFiltersActive);
    }
}
