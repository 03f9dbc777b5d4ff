/*
 * Wraps one currency ISO string that Gson writes under the key currency_iso, serving as the data
 * part of CurrencyChangePayload. Equality and the hash code depend only on that string.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class CurrencyChangeData {
    @com.google.gson.annotations.SerializedName("currency_iso")
    private final String currencyIso;

    public CurrencyChangeData(String str) {
        // A null code is rejected here, which hashCode depends on because it calls
        // currencyIso.hashCode() with no null check.
        Intrinsics.checkNotNullParameter(str, "currencyIso");
        this.currencyIso = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyChangeData)) {
            return false;
        }
        CurrencyChangeData other = (CurrencyChangeData) obj;
        if (!Intrinsics.areEqual(this.currencyIso, other.currencyIso)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.currencyIso.hashCode();
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("CurrencyChangeData(currencyIso="), this.currencyIso, ')');
    }
}
