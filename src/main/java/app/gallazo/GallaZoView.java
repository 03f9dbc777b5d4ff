/*
 * UI contract for the overview screen: loading state, rendering of GallaZoViewData, and a stream
 * of GallaZoEvent actions.
 */
package app.gallazo;

import rx.Observable;

public interface GallaZoView {
    void showLoading();

    void hideLoading();

    void showOverview(GallaZoViewData gallaZoViewData);

    Observable<GallaZoEvent> observeEvents();
}
