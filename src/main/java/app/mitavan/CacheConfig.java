/*
 * Holds the one-day time-to-live that cached goal entries are measured against.
 */
package app.mitavan;

import org.joda.time.Duration;

public final class CacheConfig {
    public static final Duration CACHE_TTL = Duration.standardDays(1L);
}
