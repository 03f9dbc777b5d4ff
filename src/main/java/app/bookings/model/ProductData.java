/*
 * Immutable product line of a booking: name, provider, value and consumption amounts, and the list
 * of Product records it groups. Equality and hashing cover all five fields, with the list compared
 * element by element.
 */
package app.bookings.model;

import com.selratia.base.api.model.Product;
import com.selratia.base.ui.bookings.common.Money;

import java.util.List;
import java.util.Objects;

public final class ProductData {

    public final String name;
    public final String providerName;
    public final Money value;
    public final Money consumption;
    public final List<Product> products;

    public ProductData(String name, String providerName, Money value, Money consumption, List<? extends Product> products) {
        this.name = name;
        this.providerName = providerName;
        this.value = value;
        this.consumption = consumption;
        // The unchecked cast only changes the static element type. The caller's list reference is
        // stored without a copy, so later changes to that list show up here and alter equals and
        // hashCode results.
        this.products = (List<Product>) products;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductData)) {
            return false;
        }
        final ProductData o = (ProductData) other;
        return Objects.equals(name, o.name) &&
                Objects.equals(providerName, o.providerName) &&
                Objects.equals(value, o.value) &&
                Objects.equals(consumption, o.consumption) &&
                Objects.equals(products, o.products);
    }

    @Override
    public int hashCode() {
        // name, value and products are hashed without null checks and must be non-null;
        // providerName and consumption contribute 0 when null.
        int h = name.hashCode();
        h = h * 31 + (providerName == null ? 0 : providerName.hashCode());
        h = h * 31 + value.hashCode();
        h = h * 31 + (consumption == null ? 0 : consumption.hashCode());
        h = h * 31 + products.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return new StringBuilder("ProductData(").append("name=").append(name).append(", providerName=").append(providerName).append(", value=").append(value).append(", consumption=").append(consumption).append(", products=").append(products).append(')').toString();
    }
}
