/*
 * Pairs a CurrencyChangeData with a CurrencyChangeMeta so that Gson writes them as {"data":
 * {"currency_iso": ...}, "meta": {"type": "account"}}. Equality compares both parts with the
 * null-tolerant Intrinsics.areEqual.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyChangePayload {
    @com.google.gson.annotations.SerializedName("data")
    private final CurrencyChangeData data;

    @com.google.gson.annotations.SerializedName("meta")
    private final CurrencyChangeMeta meta;

    /**
     * Neither argument is null-checked, but hashCode dereferences both.
     */
    public CurrencyChangePayload(CurrencyChangeData data, CurrencyChangeMeta meta) {
        this.data = data;
        this.meta = meta;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyChangePayload)) {
            return false;
        }
        CurrencyChangePayload other = (CurrencyChangePayload) obj;
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, other.meta)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the two-field scheme data * 31 + meta, so swapping which value sits in which field
        // changes the hash.
        return this.meta.hashCode() + (this.data.hashCode() * 31);
    }

    public final String toString() {
        return "CurrencyChangePayload(data=" + this.data + ", meta=" + this.meta + ")";
    }
}
