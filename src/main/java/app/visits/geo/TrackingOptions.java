/*
 * Immutable value holding whether tracking is on and an optional radius, with equality and hashing
 * over both fields.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingOptions {
    public final boolean trackingEnabled;
    public final Integer trackingRadius;

    public TrackingOptions(boolean trackingEnabled, Integer trackingRadius) {
        this.trackingEnabled = trackingEnabled;
        this.trackingRadius = trackingRadius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof TrackingOptions)) {
                return false;
            }
            TrackingOptions options = (TrackingOptions) other;
            if (this.trackingEnabled != options.trackingEnabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.trackingRadius, options.trackingRadius)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int start;
        int enabledHash = Boolean.hashCode(this.trackingEnabled);
        if(this.trackingRadius == null) {
            start = 0;
        }
        else {
            start = this.trackingRadius.hashCode();
        }
        // For example, (true, 100) hashes to 1231 * 31 + 100 = 38261. A null radius adds 0, so
        // (false, null) hashes to 1237 * 31 = 38347.
        return enabledHash * 31 + start;
    }

    @Override
    public final String toString() {
        return "TrackingOptions(trackingEnabled=" + this.trackingEnabled + ", trackingRadius=" + this.trackingRadius + ')';
    }
}
