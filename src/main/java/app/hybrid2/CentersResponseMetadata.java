/*
 * Holds the metadata that Gson reads alongside cached center data: time zone, timestamp and
 * currency, under the JSON keys given by the annotations. Only the timestamp has a getter.
 * CentersLoader reads it to decide whether cached data is stale.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.util.CurrencyCode;

import org.joda.time.DateTimeZone;

import time.values.TimestampValue;

final public class CentersResponseMetadata {
    @com.google.gson.annotations.SerializedName("timezone")
    private DateTimeZone timezone;
    @com.google.gson.annotations.SerializedName("timestamp")
    private TimestampValue timestamp;
    @com.google.gson.annotations.SerializedName("currency")
    private CurrencyCode currency;

    public final TimestampValue getTimestamp() {
        return timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CentersResponseMetadata))
                return false;
            CentersResponseMetadata that = (CentersResponseMetadata) obj;
            if (!Intrinsics.areEqual(timezone, that.timezone))
                return false;
            if (!Intrinsics.areEqual(timestamp, that.timestamp))
                return false;
            if (!Intrinsics.areEqual(currency, that.currency))
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences all three fields and currency.currencyCode, so it needs them all
        // to be non-null. A key missing from the JSON leaves its field null.
        int result = timezone.hashCode();
        result = 31 * result + timestamp.hashCode();
        result = 31 * result + currency.currencyCode.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CentersResponseMetadata(timezone=" + timezone + ", timestamp=" + timestamp + ", currency=" + currency + ')';
    }
}
