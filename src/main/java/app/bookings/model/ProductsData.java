/*
 * Immutable bundle of a products summary and the list of product lines it summarises, compared by
 * both parts.
 */
package app.bookings.model;

import java.util.List;
import java.util.Objects;

public final class ProductsData {

    public final ProductsSummaryData productsSummary;
    public final List<ProductData> products;

    public ProductsData(ProductsSummaryData productsSummary, List<ProductData> products) {
        this.products = products;
        this.productsSummary = productsSummary;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductsData)) {
            return false;
        }
        final ProductsData o = (ProductsData) other;
        return Objects.equals(productsSummary, o.productsSummary) && Objects.equals(products, o.products);
    }

    @Override
    public int hashCode() {
        // Hashing productsSummary.totalValue directly agrees with equals, because
        // ProductsSummaryData equality is decided by totalValue alone; productsSummary, its
        // totalValue and products must be non-null here.
        int h = productsSummary.totalValue.hashCode();
        h = h * 31 + products.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The summary is labelled productsSummaryData in this output, not by its field name.
        return new StringBuilder("ProductsData(").append("productsSummaryData=").append(productsSummary).append(", products=").append(products).append(')').toString();
    }
}
