/*
 * Detaches the listeners or subscriptions behind an rx stream when rx runs its cancel hook; kind
 * picks which target type to clean up.
 */
package app.locationpicker;

import kotlin.jvm.internal.Intrinsics;

import app.map2.GoogleMapWrapper;

import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

public final class CancelAction implements rx.functions.Cancellable {
    /**
     * 0 for an AutocompleteSupportFragment, 1 for a GoogleMapWrapper, any other value for a
     * CompositeSubscription; target must be that type or cancel throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CancelAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // rx.functions.Cancellable
    public final void cancel() {
        switch (this.kind) {
            case 0:
                AutocompleteSupportFragment this_placeSelections = (AutocompleteSupportFragment) this.target;
                Intrinsics.checkNotNullParameter(this_placeSelections, "$this_placeSelections");
                // Clearing the listener stops further place selections reaching the stream.
                this_placeSelections.setOnPlaceSelectedListener(null);
                return;
            case 1:
                GoogleMapWrapper this_cameraEvents = (GoogleMapWrapper) this.target;
                Intrinsics.checkNotNullParameter(this_cameraEvents, "$this_cameraEvents");
                // All three camera listeners are nulled so no move, idle or cancel callback fires
                // after cancellation.
                this_cameraEvents.setOnCameraMoveStartedListener(null);
                this_cameraEvents.setOnCameraIdleListener(null);
                this_cameraEvents.setOnCameraMoveCanceledListener(null);
                return;
            default:
                rx.subscriptions.CompositeSubscription subscription = (rx.subscriptions.CompositeSubscription) this.target;
                Intrinsics.checkNotNullParameter(subscription, "$subscription");
                // clear unsubscribes the held subscriptions but leaves the composite usable,
                // unlike unsubscribe.
                subscription.clear();
                return;
        }
    }
}
