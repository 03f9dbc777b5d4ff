package ticker;

import app.clock.DefaultClock;
import com.google.common.base.Ticker;

import java.util.concurrent.TimeUnit;

/**
 * Guava ticker that reads the app clock, so cache expiry follows the injected clock.
 */
public final class ClockTicker extends Ticker {
    public final DefaultClock clock;

    public ClockTicker(DefaultClock clock) {
        this.clock = clock;
    }

    @Override
    public final long read() {
        return TimeUnit.MILLISECONDS.toNanos(clock.now().getMillis());
    }
}
