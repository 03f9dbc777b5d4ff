/*
 * Immutable value pair of two Money amounts, a consumption value and a deal value, whose equality,
 * hash and text are all built from both fields.
 */
package deals;

import com.selratia.base.ui.bookings.common.Money;

import kotlin.jvm.internal.Intrinsics;

public final class DealConsumption {
    public final Money consumptionValue;
    public final Money dealValue;

    public DealConsumption(Money consumptionValue, Money dealValue) {
        this.consumptionValue = consumptionValue;
        this.dealValue = dealValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DealConsumption)) return false;
        DealConsumption that = (DealConsumption) other;
        // Intrinsics.areEqual is a null-safe equals, so two instances match only when both amounts
        // match.
        if (!Intrinsics.areEqual(this.consumptionValue, that.consumptionValue)) return false;
        if (!Intrinsics.areEqual(this.dealValue, that.dealValue)) return false;
        return true;
    }

    public final int hashCode() {
        int result = consumptionValue.hashCode();
        // The usual 31-multiplier combination: hash = 31 * consumptionValue hash + dealValue hash.
        result = 31 * result + dealValue.hashCode();
        return result;
    }

    public final String toString() {
        return "DealConsumption(consumptionValue=" + consumptionValue + ", dealValue=" + dealValue + ")";
    }
}
