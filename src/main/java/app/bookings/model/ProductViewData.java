/*
 * Immutable display form of a product line: name and provider plus formatted value and consumption
 * strings. The underlying Product list is carried along with the text, and ProductsView emits this
 * type for product selections.
 */
package app.bookings.model;

import com.selratia.base.api.model.Product;

import java.util.List;
import java.util.Objects;

public final class ProductViewData {
    public final String productName;
    public final String providerName;
    public final String value;
    public final String consumption;
    public final List<Product> products;

    public ProductViewData(String productName, String providerName, String value, String consumption, List<? extends Product> products) {
        this.productName = productName;
        this.providerName = providerName;
        this.value = value;
        this.consumption = consumption;
        // The unchecked cast only widens the element type; the list reference is shared with the
        // caller, not copied.
        this.products = (List<Product>) products;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductViewData)) {
            return false;
        }
        final ProductViewData o = (ProductViewData) other;
        return Objects.equals(productName, o.productName) &&
                Objects.equals(providerName, o.providerName) &&
                Objects.equals(value, o.value) &&
                Objects.equals(consumption, o.consumption) &&
                Objects.equals(products, o.products);
    }

    @Override
    public int hashCode() {
        // productName, value and products must be non-null to hash, while providerName and
        // consumption add 0 when null. With both of those null, h works out to
        // productName.hashCode()*31^4 + value.hashCode()*31^2 + products.hashCode(), wrapping on
        // int overflow.
        int h = productName.hashCode();

        h = h * 31 + (providerName == null ? 0 : providerName.hashCode());
        h = h * 31 + value.hashCode();
        h = h * 31 + (consumption == null ? 0 : consumption.hashCode());
        h = h * 31 + products.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return new StringBuilder("ProductViewData(").
                append("productName=").
                append(productName).
                append(", providerName=").append(providerName).
                append(", value=").append(value).
                append(", consumption=").
                append(consumption).
                append(", products=").append(products).
                append(')').
                toString();
    }
}
