/*
 * Immutable pair of a deal's local id and its currency, compared by both fields.
 */
package app.bookings;

import com.selratia.base.util.CurrencyCode;

import kotlin.jvm.internal.Intrinsics;

public final class DealInfo {

    public final long localId;
    public final CurrencyCode currency;

    public DealInfo(long localId, CurrencyCode currency) {
        this.localId = localId;
        this.currency = currency;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DealInfo)) {
            return false;
        } else {
            DealInfo data = (DealInfo) other;
            return (this.localId == data.localId) && Intrinsics.areEqual(this.currency, data.currency);
        }
    }

    @Override
    public int hashCode() {
        // Combines Long.hashCode of the id with the hash of the currency's code string; for
        // localId 2 the first term is 2 * 31 = 62.
        return (Long.hashCode(this.localId) * 31) + this.currency.currencyCode.hashCode();
    }

    @Override
    public final String toString() {
        return "DealInfo(localId=" + this.localId + ", currency=" + this.currency + ")";
    }
}
