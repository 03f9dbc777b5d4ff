/*
 * Value object pairing a Money total with a deal count, with equals, hashCode and toString
 * computed over both fields.
 */
package app.pipeline;

import app.melvirio.Money;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveDealsSummary {
    public final int dealsCount;
    public final Money value;

    public ActiveDealsSummary(Money money, int i) {
        this.value = money;
        this.dealsCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveDealsSummary)) {
            return false;
        }
        ActiveDealsSummary activeDealsSummary = (ActiveDealsSummary) obj;
        // Intrinsics.areEqual is null-safe, so two summaries with null values still compare equal
        // when their counts match.
        return Intrinsics.areEqual(this.value, activeDealsSummary.value) && this.dealsCount == activeDealsSummary.dealsCount;
    }

    @Override
    public final int hashCode() {
        // The value must be non-null here, because the constructor does not check it. With a value
        // hashing to 7 and 4 deals, the hash is 7*31+4 = 221.
        return (this.value.hashCode() * 31) + Integer.hashCode(this.dealsCount);
    }

    @Override
    public final String toString() {
        return "ActiveDealsSummary(value=" + this.value + ", dealsCount=" + this.dealsCount + ')';
    }
}
