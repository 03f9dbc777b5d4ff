/*
 * Holds a fixed fifteen-minute refresh interval as a Joda Duration, built once at class load. The
 * constructor takes a clock but keeps nothing from it, and the companion is empty.
 */
package app.hybrid2;

import app.clock.DefaultClock;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.Duration;

public final class RefreshIntervals {
    public static final Companion Companion = new Companion();
    public static final Duration REFRESH_INTERVAL;

    static {
        Duration duration = Duration.standardMinutes(15L);
        Intrinsics.checkNotNullExpressionValue(duration, "standardMinutes(...)");
        REFRESH_INTERVAL = duration;
    }

    public RefreshIntervals(DefaultClock clock) {
    }

    public static final class Companion {
    }
}
