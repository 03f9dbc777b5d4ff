/*
 * One row of the currency list: ISO code, display name and whether it is the primary currency. The
 * action function builds one row per sorted CurrencyIso. Equality covers all three fields, so two
 * rows differing only in the primary flag are unequal.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyViewData {
    public final String iso;
    public final String displayName;
    public final boolean isPrimary;

    public CurrencyViewData(String iso, String displayName, boolean isPrimary) {
        // Only iso is null-checked; displayName may be null, and equals treats two null names as
        // equal.
        Intrinsics.checkNotNullParameter(iso, "iso");
        this.iso = iso;
        this.displayName = displayName;
        this.isPrimary = isPrimary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyViewData)) {
            return false;
        }
        CurrencyViewData currencyViewData = (CurrencyViewData) obj;
        return Intrinsics.areEqual(this.iso, currencyViewData.iso) && Intrinsics.areEqual(this.displayName, currencyViewData.displayName) && this.isPrimary == currencyViewData.isPrimary;
    }

    @Override
    public final int hashCode() {
        // The hash folds in iso, then the display name through the shared combine helper, and
        // finally adds the flag's hash.
        return Boolean.hashCode(this.isPrimary) + hashing.HashCodes.combine(this.iso.hashCode() * 31, 31, this.displayName);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CurrencyViewData(iso=");
        sb.append(this.iso);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", isPrimary=");
        return app.agenda.Builders.appendAndClose(sb, this.isPrimary, ')');
    }
}
