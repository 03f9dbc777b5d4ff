package app.location;

import android.os.HandlerThread;

/**
 * Cancels one location-updates registration and ends its looper thread.
 */
public final class LocationUpdatesSubscription implements rx.functions.Cancellable {
    public final mn.i_2 locationUpdates;
    public final LocationUpdateCallback listener;
    public final HandlerThread thread;

    public LocationUpdatesSubscription(mn.i_2 locationUpdatesapi, LocationUpdateCallback locationUpdateCallback, HandlerThread handlerThread) {
        this.locationUpdates = locationUpdatesapi;
        this.listener = locationUpdateCallback;
        this.thread = handlerThread;
    }

    @Override
    public final void cancel() {
        rm.c_2 locationUpdatesApi = this.locationUpdates;
        LocationUpdateCallback locationUpdateCallback = this.listener;
        HandlerThread handlerThread = this.thread;
        String simpleName = rn.b_2.class.getSimpleName();
        um.g_2.g(simpleName, "Listener type must not be empty");
        // The listener key must match the one used at registration, hence the same callback and
        // type name.
        locationUpdatesApi.c(new sm.i_2.a_2<>(locationUpdateCallback, simpleName), 2418).g(mn.f_2.m, mn.d_2.m);
        handlerThread.quit();
    }
}
