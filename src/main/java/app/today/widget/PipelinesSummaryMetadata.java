/*
 * Gson-mapped metadata on when, in which timezone and in which currency a widget response was
 * produced. CacheValidator reads all three to grade a cached response. equals tolerates null
 * fields.
 */
package app.today.widget;

import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTimeZone;
import time.values.TimestampValue;

public final class PipelinesSummaryMetadata {

    @com.google.gson.annotations.SerializedName("timezone")
    private DateTimeZone timezone;

    @com.google.gson.annotations.SerializedName("timestamp")
    private TimestampValue timestamp;

    @com.google.gson.annotations.SerializedName("currency")
    private CurrencyCode currency;

    public final CurrencyCode getCurrency() {
        return this.currency;
    }

    public final TimestampValue getTimestamp() {
        return this.timestamp;
    }

    public final DateTimeZone getTimezone() {
        return this.timezone;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PipelinesSummaryMetadata)) {
            return false;
        }
        PipelinesSummaryMetadata that = (PipelinesSummaryMetadata) other;
        if (!Intrinsics.areEqual(this.timezone, that.timezone)) {
            return false;
        }
        if (Intrinsics.areEqual(this.timestamp, that.timestamp)) {
            return Intrinsics.areEqual(this.currency, that.currency);
        }
        return false;
    }

    /**
     * Unlike equals, this reads every field directly, so all three must be set; the result is
     * ((timezone*31 + timestamp)*31) plus the currency-code hash.
     */
    public final int hashCode() {
        int timezoneHash = this.timezone.hashCode();
        int timestampHash = this.timestamp.hashCode();
        // Hashes the currencyCode inside CurrencyCode rather than calling hashCode on the
        // CurrencyCode itself.
        return this.currency.currencyCode.hashCode() + ((timestampHash + (timezoneHash * 31)) * 31);
    }

    public final String toString() {
        return "PipelinesSummaryMetadata(timezone=" + this.timezone + ", timestamp=" + this.timestamp + ", currency=" + this.currency + ")";
    }
}
