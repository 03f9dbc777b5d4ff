/*
 * Immutable snapshot of the currency screen: the available currencies, the chosen primary currency
 * and an optional name filter. The action function reads it to filter and sort rows and to pass
 * the primary currency on, and copy derives new snapshots that share the same currency list.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class CurrencyState {
    public final List<CurrencyIso> currencies;
    public final CurrencyIso primaryCurrency;
    public final String filter;

    public CurrencyState(List<CurrencyIso> currencies, CurrencyIso primaryCurrency, String filter) {
        this.currencies = currencies;
        this.primaryCurrency = primaryCurrency;
        this.filter = filter;
    }

    // Bits 2 and 4 of the mask keep the primary currency and the filter of the given state.
    public static CurrencyState copy(CurrencyState state, CurrencyIso primaryCurrency, String filter, int mask) {
        // The currency list is always carried over; only the primary currency and the filter can
        // change.
        List<CurrencyIso> currencies = state.currencies;
        if ((mask & 2) != 0) {
            primaryCurrency = state.primaryCurrency;
        }
        // With bit 4 set and filter "us", the state's own filter is kept and "us" is ignored.
        // Without bit 4, the passed filter wins, and null clears it.
        String newFilter = (mask & 4) != 0 ? state.filter : filter;
        state.getClass();
        // After the mask is applied, the primary currency must be non-null, so a caller passing
        // null must set bit 2.
        Intrinsics.checkNotNullParameter(primaryCurrency, "primaryCurrency");
        return new CurrencyState(currencies, primaryCurrency, newFilter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyState)) {
            return false;
        }
        CurrencyState currencyState = (CurrencyState) obj;
        return Intrinsics.areEqual(this.currencies, currencyState.currencies) && Intrinsics.areEqual(this.primaryCurrency, currencyState.primaryCurrency) && Intrinsics.areEqual(this.filter, currencyState.filter);
    }

    @Override
    public final int hashCode() {
        int hash = hashing.HashCodes.combine(this.currencies.hashCode() * 31, 31, this.primaryCurrency.iso);
        String str = this.filter;
        // A null filter contributes 0 to the hash, matching equals treating two null filters as
        // equal.
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("State(currencies=");
        sb.append(this.currencies);
        sb.append(", primaryCurrency=");
        sb.append(this.primaryCurrency);
        sb.append(", filter=");
        return app.agenda.Builders.appendAndClose(sb, this.filter, ')');
    }
}
