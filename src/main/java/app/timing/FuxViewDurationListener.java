/*
 * Measures how long a FUX view stays on screen: showing it records the current instant, and
 * dismissing it passes the elapsed Duration to the callback.
 */
package app.timing;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.getbase.fuxview.FUXView;

import app.clock.DefaultClock;
import com.getbase.fuxview.FuxListener;

import org.joda.time.Duration;
import org.joda.time.Instant;

public final class FuxViewDurationListener extends FuxListener {

    public final Lambda durationCallback;
    /**
     * Null until the first onShown, so a dismiss without a prior show reports nothing. It is never
     * reset, so each dismiss measures from the latest show.
     */
    public Instant startTime;

    public FuxViewDurationListener(DefaultClock clock, Function1 durationCallback) {
        this.durationCallback = (Lambda) durationCallback;
    }

    @Override
    public void onShown(FUXView fuxView) {
        this.startTime = new Instant();
    }

    @Override
    public void onDismissed(FUXView fuxView) {
        Instant stopTime = startTime;
        if (stopTime != null) {
            Duration duration = new Duration(stopTime, new Instant());
            ((Function1) durationCallback).invoke(duration);
        }
    }
}
