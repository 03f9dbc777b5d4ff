/*
 * Carries the fixed meta block of CurrencyChangePayload, which Gson writes as {"type": "account"}.
 * There is no constructor argument, so every instance built in code holds "account". Any two such
 * instances therefore compare equal and share one hash code.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class CurrencyChangeMeta {
    @com.google.gson.annotations.SerializedName("type")
    private final String type = "account";

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyChangeMeta)) {
            return false;
        }
        CurrencyChangeMeta other = (CurrencyChangeMeta) obj;
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.type.hashCode();
    }

    public final String toString() {
        return Builders.appendClosing(new StringBuilder("CurrencyChangeMeta(type="), this.type, ')');
    }
}
