package app.map

import kotlin.jvm.internal.Lambda

class ClearSelectedMarkerAction(@JvmField val presenter: MapPresenter) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The event value is not read; any Hidden, or null, clears the selection.
     */
    override operator fun invoke(p1: Any?) = (p1 as MarkerDetailState.Hidden?).let {
        presenter.run {
            // Skips view calls when nothing is selected, so repeated card-out events do nothing.
            if (state.selectedMarker != null) {
                state = state.copy(selectedMarker = null)
                view.showMarker(null)
                view.setMyLocationEnabled(true)
            }
        }
        Unit
    }

}
