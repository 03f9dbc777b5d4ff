/*
 * Immutable wrapper around the total Money value of a booking's products, compared and hashed by
 * that one amount.
 */
package app.bookings.model;

import com.selratia.base.ui.bookings.common.Money;

import java.util.Objects;

public final class ProductsSummaryData {

    public final Money totalValue;

    public ProductsSummaryData(Money totalValue) {
        this.totalValue = totalValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductsSummaryData)) {
            return false;
        }
        final ProductsSummaryData o = (ProductsSummaryData) other;
        return Objects.equals(totalValue, o.totalValue);
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when totalValue is null; ProductsData and
        // ProductsSummaryViewData hash through this same value.
        return totalValue.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ProductsSummaryData(").append("totalValue=").append(totalValue).append(')').toString();
    }
}
