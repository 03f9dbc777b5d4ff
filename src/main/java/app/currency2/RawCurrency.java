/*
 * Database row form of a currency, mapped through the column annotations from columns iso and
 * is_primary into an ISO code and a primary flag. Equality and hashing cover both fields. toString
 * labels the flag isPrimary after the column rather than the field.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;

public final class RawCurrency {

    @Column("iso")
    private final String iso;

    @Column("is_primary")
    private final boolean primary;

    public RawCurrency(String iso, boolean primary) {
        // A null ISO code is rejected at construction, so getIso never returns null.
        Intrinsics.checkNotNullParameter(iso, "iso");
        this.iso = iso;
        this.primary = primary;
    }

    public final String getIso() {
        return this.iso;
    }

    public final boolean getPrimary() {
        return this.primary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RawCurrency)) {
            return false;
        }
        RawCurrency rawCurrency = (RawCurrency) obj;
        return Intrinsics.areEqual(this.iso, rawCurrency.iso) && this.primary == rawCurrency.primary;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.primary) + (this.iso.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RawCurrency(iso=");
        sb.append(this.iso);
        sb.append(", isPrimary=");
        return app.agenda.Builders.appendAndClose(sb, this.primary, ')');
    }
}
