/*
 * Turns the autocomplete widget's listener callbacks into PlaceSelectionEvent values pushed into
 * an rx Emitter.
 */
package app.locationpicker;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

public final class PlaceSelectionForwarder implements PlaceSelectionListener {
    public final rx.Emitter<PlaceSelectionEvent> emitter;

    public PlaceSelectionForwarder(rx.Emitter<PlaceSelectionEvent> emitter) {
        this.emitter = emitter;
    }

    @Override // com.google.android.libraries.places.widget.listener.PlaceSelectionListener
    public final void onError(Status status) {
        Intrinsics.checkNotNullParameter(status, "status");
        // An error goes out through onNext as an ErrorEvent, not onError, so the stream stays open
        // and later selections still arrive.
        this.emitter.onNext(new PlaceSelectionEvent.ErrorEvent(status));
    }

    @Override // com.google.android.libraries.places.widget.listener.PlaceSelectionListener
    public final void onPlaceSelected(Place place) {
        Intrinsics.checkNotNullParameter(place, "place");
        // Neither callback completes the emitter; ending the stream is left to the subscriber.
        this.emitter.onNext(new PlaceSelectionEvent.PlaceSelectedEvent(place));
    }
}
