/*
 * Carries the Joda DateTimeZone sent with a center request, which Gson writes under the key
 * timezone; equality and hashing follow that zone.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTimeZone;

public final class HybridCenterRequestMetadata {
    @com.google.gson.annotations.SerializedName("timezone")
    private final DateTimeZone timezone;

    /**
     * timeZone is not null-checked; equals tolerates null, but hashCode would throw
     * NullPointerException.
     */
    public HybridCenterRequestMetadata(DateTimeZone timeZone) {
        this.timezone = timeZone;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HybridCenterRequestMetadata)) {
            return false;
        }
        HybridCenterRequestMetadata other = (HybridCenterRequestMetadata) o;
        if (!Intrinsics.areEqual(timezone, other.timezone)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return timezone.hashCode();
    }

    @Override
    public final String toString() {
        return "HybridCenterRequestMetadata(timezone=" + timezone + ")";
    }
}
