/*
 * Counterpart of ActiveDealsSummary that holds the value as a String alongside the deal count,
 * with field-wise equality, hash and text.
 */
package app.pipeline;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveDealsViewSummary {
    public final int dealsCount;
    public final String value;

    public ActiveDealsViewSummary(String str, int i) {
        // A null value is rejected here, so equals and hashCode can rely on a non-null string.
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
        this.dealsCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveDealsViewSummary)) {
            return false;
        }
        ActiveDealsViewSummary activeDealsViewSummary = (ActiveDealsViewSummary) obj;
        return Intrinsics.areEqual(this.value, activeDealsViewSummary.value) && this.dealsCount == activeDealsViewSummary.dealsCount;
    }

    @Override
    public final int hashCode() {
        // The value hash is multiplied by 31 and the count is added: a value hashing to 10 with 3
        // deals gives 313.
        return (this.value.hashCode() * 31) + Integer.hashCode(this.dealsCount);
    }

    @Override
    public final String toString() {
        return "ActiveDealsViewSummary(value=" + this.value + ", dealsCount=" + this.dealsCount + ')';
    }
}
