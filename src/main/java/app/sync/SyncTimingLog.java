/*
 * Collects named timing events, each stamped with milliseconds since the log's origin.
 */
package app.sync;

import android.os.SystemClock;

import app.clock.DefaultClock;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SyncTimingLog {
    public final DefaultClock logger;
    public final Lazy startTime;
    public final ArrayList events;

    public SyncTimingLog(DefaultClock logger) {
        this.logger = logger;
        // The origin is fixed lazily at the first recordEvent, so that first event's offset is
        // about zero.
        this.startTime = LazyKt.lazy(() -> SystemClock.elapsedRealtime());
        this.events = new ArrayList();
    }

    public final void recordEvent(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ChangesProcessingTrace logEvent = new ChangesProcessingTrace(event, SystemClock.elapsedRealtime() - ((Number) this.startTime.getValue()).longValue());
        this.events.add(logEvent);
    }
}
