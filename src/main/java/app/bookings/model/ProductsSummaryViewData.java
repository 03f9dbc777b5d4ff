/*
 * Pairs the formatted total-value text shown on screen with the ProductsSummaryData it was
 * formatted from; equality compares both.
 */
package app.bookings.model;

import java.util.Objects;

public final class ProductsSummaryViewData {

    public final String totalValue;
    /**
     * Keeps the Money total next to its text; ProductsView emits this type from getSummaryChanges.
     */
    public final ProductsSummaryData data;

    public ProductsSummaryViewData(String totalValue, ProductsSummaryData data) {
        this.totalValue = totalValue;
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductsSummaryViewData)) {
            return false;
        }
        final ProductsSummaryViewData o = (ProductsSummaryViewData) other;
        return Objects.equals(totalValue, o.totalValue) && Objects.equals(data, o.data);
    }

    @Override
    public int hashCode() {
        int h = totalValue.hashCode();
        // Hashing data.totalValue gives the same number as data.hashCode(), since that method
        // returns totalValue.hashCode(); totalValue, data and data.totalValue must all be
        // non-null.
        h = h * 31 + data.totalValue.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return new StringBuilder("ProductsSummaryViewData(")
                .append("totalValue=")
                .append(totalValue).append(", data=")
                .append(data).append(')')
                .toString();
    }
}
