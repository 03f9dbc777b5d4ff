package app.locationpicker;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

/**
 * Bridges the Places listener callbacks onto an emitter so selections arrive as a single event
 * stream.
 */
public final class PlaceSelectionForwarder implements PlaceSelectionListener {
    public final bx.k_2<PlaceSelectionEvent> emitter;

    public PlaceSelectionForwarder(bx.k_2<PlaceSelectionEvent> emitter) {
        this.emitter = emitter;
    }

    @Override // com.google.android.libraries.places.widget.listener.PlaceSelectionListener
    public final void onError(Status status) {
        fv.k_2.f(status, "status");
        // Errors are sent as normal items, not stream errors, so the stream stays open after a
        // failure.
        this.emitter.onNext(new PlaceSelectionEvent.ErrorEvent(status));
    }

    @Override // com.google.android.libraries.places.widget.listener.PlaceSelectionListener
    public final void onPlaceSelected(Place place) {
        fv.k_2.f(place, "place");
        this.emitter.onNext(new PlaceSelectionEvent.PlaceSelectedEvent(place));
    }
}
