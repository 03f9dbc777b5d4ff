/*
 * Keeps call overlay info in a synchronized hash map keyed by the exact phone number string. Each
 * stored value is stamped with the wall-clock time in milliseconds at which it was put. A value
 * stays until the same number is put again or clear empties the map. Each get and put is a single
 * synchronized map call, so concurrent callers can use them without extra locking.
 */
package app.calloverlay2;

import app.clock.DefaultClock;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.voice.call_overlay.model.remote.CallOverlayInfo;
import text.StringBuilderHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.Instant;

public final class InMemoryCallOverlayCache implements CallOverlayCache {
    /**
     * Pairs a stored value with its insertion time. Equality and hash cover both fields, so two
     * entries match only if their values are equal and their timestamps are identical.
     */
    public static final class CacheEntry {
        public final CallOverlayInfo entityInfo;
        public final long timestamp;

        public CacheEntry(CallOverlayInfo entityInfo, long timestamp) {
            this.entityInfo = entityInfo;
            this.timestamp = timestamp;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CacheEntry)) {
                return false;
            }
            CallOverlayInfo value = this.entityInfo;
            CacheEntry other = (CacheEntry) obj;
            CallOverlayInfo otherValue = other.entityInfo;

            if (!Intrinsics.areEqual(value, otherValue)) {
                return false;
            }
            return this.timestamp == other.timestamp;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(timestamp) + entityInfo.hashCode() * 31;
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.appendLong(new StringBuilder("CacheEntry(entityInfo=").append(this.entityInfo).append(", timestamp="), this.timestamp, ')');
        }
    }

    public final Map<String, CacheEntry> entries = Collections.synchronizedMap(new HashMap<>());

    public InMemoryCallOverlayCache(DefaultClock defaultClock) {
    }

    @Override
    public final void clear() {
        this.entries.clear();
    }

    @Override
    public final CallOverlayInfo get(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // Keys are compared as raw strings, so "+1 555 0100" and "5550100" are separate entries
        // even if they denote the same line.
        CacheEntry cacheEntry = this.entries.get(phoneNumber);
        // A null value that was put for a number also returns null here, which is the same result
        // as a miss.
        if (cacheEntry != null) {
            return cacheEntry.entityInfo;
        }
        return null;
    }

    @Override
    public final void put(String phoneNumber, CallOverlayInfo callOverlayInfo) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");

        this.entries.put(phoneNumber, new CacheEntry(callOverlayInfo, new Instant().getMillis()));
    }
}
