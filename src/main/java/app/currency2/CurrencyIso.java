/*
 * Wraps a currency ISO code string as a value type. Two instances are equal, and hash alike,
 * exactly when their code strings are equal, which lets the currency list compare each entry with
 * the primary currency. A null code is rejected.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyIso {
    public final String iso;

    public CurrencyIso(String iso) {
        Intrinsics.checkNotNullParameter(iso, "iso");
        this.iso = iso;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyIso)) {
            return false;
        }
        return Intrinsics.areEqual(this.iso, ((CurrencyIso) obj).iso);
    }

    @Override
    public final int hashCode() {
        return this.iso.hashCode();
    }

    @Override
    public final String toString() {
        return app.agenda.Builders.appendAndClose(new StringBuilder("CurrencyIso(iso="), this.iso, ')');
    }
}
