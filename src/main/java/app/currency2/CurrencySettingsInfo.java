/*
 * Immutable pair of whether the current user may change the currency and the account's default
 * currency code. Equality compares both fields, the code through CurrencyCode's own equals.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.util.CurrencyCode;

public final class CurrencySettingsInfo {
    public final boolean canChangeCurrency;
    public final CurrencyCode defaultCurrency;

    public CurrencySettingsInfo(boolean canChangeCurrency, CurrencyCode defaultCurrency) {
        this.canChangeCurrency = canChangeCurrency;
        this.defaultCurrency = defaultCurrency;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencySettingsInfo)) {
            return false;
        }
        CurrencySettingsInfo currencySettingsInfo = (CurrencySettingsInfo) obj;
        return this.canChangeCurrency == currencySettingsInfo.canChangeCurrency && Intrinsics.areEqual(this.defaultCurrency, currencySettingsInfo.defaultCurrency);
    }

    @Override
    public final int hashCode() {
        // Hashes the code string inside defaultCurrency rather than the CurrencyCode object, then
        // adds the flag's hash times 31.
        return this.defaultCurrency.currencyCode.hashCode() + (Boolean.hashCode(this.canChangeCurrency) * 31);
    }

    @Override
    public final String toString() {
        return "CurrencySettingsInfo(canChangeCurrency=" + this.canChangeCurrency + ", defaultCurrency=" + this.defaultCurrency + ")";
    }
}
