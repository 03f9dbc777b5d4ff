/*
 * Size-bounded cache that sorts each lookup into a miss, a fresh hit or a stale hit. Entries live
 * in a Guava cache capped at 100 items and evicted a fixed time after being written, timed by a
 * ticker built on the supplied clock. Within that life, get compares the entry's own load time
 * with the stale threshold, so a value can still be returned but marked Stale for the caller to
 * refresh. The Configuration must give positive times, with stale shorter than expiry.
 */
package cache;

import android.os.SystemClock;

import app.clock.DefaultClock;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.Cache;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Duration;
import org.joda.time.base.BaseDuration;

import ticker.ClockTicker;

public final class ExpiringCache<KeyT, ValueT> {
    public static final class CacheEntry<ValueT> {
        public final ValueT value;
        /**
         * Load time in SystemClock.elapsedRealtime milliseconds, since get subtracts it from that
         * clock.
         */
        public final long loadedAt;

        public CacheEntry(final long loadedAt, final Object value) {
            this.value = (ValueT) value;
            this.loadedAt = loadedAt;
        }
    }

    public static final class Configuration {
        public final Duration staleTime;
        public final Duration expiryTime;

        public Configuration(Duration staleTime, Duration expiryTime) {
            this.staleTime = staleTime;
            this.expiryTime = expiryTime;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Configuration)) return false;
            final Configuration that = (Configuration) other;
            if (!staleTime.equals(that.staleTime)) return false;
            if (!expiryTime.equals(that.expiryTime)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            int result = staleTime.hashCode();
            result = 31 * result + expiryTime.hashCode();
            // The hash folds in the fixed 100-item limit even though no field holds it, matching
            // the maximumSize shown by toString.
            result = 31 * result + Long.hashCode(100L);
            return result;
        }

        @Override
        public final String toString() {
            return "Configuration("
                    + "staleTime=" + staleTime + ", "
                    + "expiryTime=" + expiryTime + ", "
                    + "maximumSize=100)";
        }
    }

    /**
     * Lookup outcome: Miss is a shared singleton, while Fresh and Stale carry the value and
     * compare by it.
     */
    public abstract static class CacheResult<ValueT> {
        public static final class Miss extends CacheResult {
            public static final CacheResult.Miss INSTANCE = new CacheResult.Miss();
        }

        public static final class Fresh<ValueT> extends CacheResult<ValueT> {
            public final ValueT value;

            public Fresh(ValueT value) {
                this.value = value;
            }

            @Override public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof CacheResult.Fresh)) return false;
                final CacheResult.Fresh that = (CacheResult.Fresh) other;
                if (!Intrinsics.areEqual(this.value, that.value)) return false;
                return true;
            }

            @Override public final int hashCode() {
                return value != null ? value.hashCode() : 0;
            }

            @Override public final String toString() {
                return "Fresh(value=" + value + ')';
            }
        }

        public static final class Stale<ValueT> extends CacheResult<ValueT> {
            public final ValueT value;

            public Stale(ValueT value) {
                this.value = value;
            }

            @Override public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof CacheResult.Stale)) return false;
                final CacheResult.Stale that = (CacheResult.Stale) other;
                if (!Intrinsics.areEqual(this.value, that.value)) return false;
                return true;
            }

            @Override public final int hashCode() {
                return value != null ? value.hashCode() : 0;
            }

            @Override public final String toString() {
                return "Stale(value=" + value + ')';
            }
        }
    }

    public final Cache cache;
    public final Configuration configuration;

    public ExpiringCache(DefaultClock clock, final Configuration configuration) {
        this.configuration = configuration;

        final BaseDuration expiryTime = configuration.expiryTime;
        // Both durations must be over zero milliseconds; a zero or negative time throws
        // IllegalArgumentException.
        com.google.common.base.Preconditions.checkArgument(expiryTime.getMillis() > 0L, "Expiry time must be positive");

        final Duration staleTime = configuration.staleTime;
        com.google.common.base.Preconditions.checkArgument(staleTime.getMillis() > 0L, "Expiry time must be positive");

        // Example: stale 5 minutes with expiry 10 passes, while stale 10 with expiry 10 fails
        // because compareTo returns 0.
        com.google.common.base.Preconditions.checkArgument(staleTime.compareTo(expiryTime) < 0,
                "Stale time must be less then expiry time [" + staleTime + " < " + expiryTime + "]");

        final CacheBuilder builder = CacheBuilder.newBuilder();
        // Guava evicts entries beyond 100 and drops each entry the expiry time after it was
        // written, whatever its stale state.
        builder.maximumSize(100L);
        builder.expireAfterWrite(expiryTime.getMillis(), TimeUnit.MILLISECONDS);
        // Expiry is measured by the supplied clock through the ticker, while staleness in get is
        // measured with SystemClock.elapsedRealtime.
        final ClockTicker ticker = new ClockTicker(clock);
        builder.ticker(ticker);
        cache = builder.build();
    }

    public final CacheResult<ValueT> get(KeyT key) {
        CacheResult result;
        final CacheEntry entry = (CacheEntry) cache.getIfPresent(key);
        // A null from the cache, whether the key was never stored or has already expired, gives
        // Miss.
        if (entry != null) {
            final long elapsedTime = SystemClock.elapsedRealtime() - entry.loadedAt;
            // Example: with a stale time of 5 minutes, an entry loaded 3 minutes ago gives
            // freshFor 120000 ms and Fresh. At exactly 5 minutes freshFor is 0 and the value is
            // Stale.
            final long freshFor = configuration.staleTime.getMillis() - elapsedTime;
            final Object value = entry.value;
            result = freshFor > 0L ? new CacheResult.Fresh<>(value) : new CacheResult.Stale<>(value);
        } else {
            result = CacheResult.Miss.INSTANCE;
        }
        return result;
    }
}
