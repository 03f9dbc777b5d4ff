/*
 * Cancels one location subscription by unregistering its fused-location callback and ending the
 * HandlerThread that delivered its results.
 */
package app.location;

import android.os.HandlerThread;

public final class LocationUpdatesSubscription implements rx.functions.Cancellable {
    public final com.google.android.gms.location.FusedLocationProviderClient locationUpdates;
    public final LocationUpdateCallback listener;
    public final HandlerThread thread;

    public LocationUpdatesSubscription(com.google.android.gms.location.FusedLocationProviderClient locationUpdatesapi, LocationUpdateCallback locationUpdateCallback, HandlerThread handlerThread) {
        this.locationUpdates = locationUpdatesapi;
        this.listener = locationUpdateCallback;
        this.thread = handlerThread;
    }

    @Override
    public final void cancel() {
        com.google.android.gms.location.FusedLocationProviderClient locationUpdatesApi = this.locationUpdates;
        LocationUpdateCallback locationUpdateCallback = this.listener;
        HandlerThread handlerThread = this.thread;
        // The same callback that was registered is removed.
        locationUpdatesApi.removeLocationUpdates(locationUpdateCallback);
        // quit stops the looper and drops any callbacks still queued, which ends the thread
        // created in LocationUpdatesCall.
        handlerThread.quit();
    }
}
