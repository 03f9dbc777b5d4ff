/*
 * Cache policy that accepts a file while its age, the time from its last-modified instant to the
 * current instant, is shorter than maxAge; the one-argument constructor sets maxAge to one
 * standard day.
 */
package cache;

import app.clock.Clock;
import app.clock.DefaultClock;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import org.joda.time.Duration;
import org.joda.time.Instant;

import util.FuxListener;

public final class AgeBasedPolicy implements CachePolicy {
    public final Duration maxAge;
    public final Clock timeProvider;

    public AgeBasedPolicy(Clock clock, Duration duration) {
        Intrinsics.checkNotNullParameter(clock, "timeProvider");
        this.timeProvider = clock;
        this.maxAge = duration;
    }

    @Override
    public boolean isValid(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        Instant modified = FuxListener.lastModifiedInstant(file);
        Clock clock = this.timeProvider;
        DefaultClock defaultClock = (DefaultClock) clock;
        defaultClock.getClass();
        Instant instant = new Instant();
        Duration duration = new Duration(modified, instant);
        // Strictly less: with maxAge of one day, a file modified 23 hours ago is valid and one
        // modified 24 hours or more ago is not; a modification time in the future gives a negative
        // age and counts as valid.
        return duration.compareTo(this.maxAge) < 0;
    }

    public AgeBasedPolicy(DefaultClock clock) {
        this(clock, Duration.standardDays(1L));
    }
}
