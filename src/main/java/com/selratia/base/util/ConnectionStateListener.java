/*
 * Reacts to connectivity callbacks from ConnectivityBroadcastManager by tracking a CONNECTED or
 * DISCONNECTED analytics event, and on disconnection also resets the held RangeSource.
 */
package com.selratia.base.util;

import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;

public final class ConnectionStateListener implements ConnectivityBroadcastManager.ConnectivityListener {

    public final GatheringReporter reporter;
    public final RangeSource animator;

    public ConnectionStateListener(GatheringReporter reporter, RangeSource animator) {
        this.reporter = reporter;
        this.animator = animator;
    }

    @Override
    public void onDisconnected() {
        // The reset runs before the event is tracked and only on disconnect; reconnecting leaves
        // the RangeSource alone.
        this.animator.reset();
        this.reporter.track(AnalyticsEvent.ConnectionState.DISCONNECTED);
    }

    @Override
    public void onConnected() {
        this.reporter.track(AnalyticsEvent.ConnectionState.CONNECTED);
    }
}
