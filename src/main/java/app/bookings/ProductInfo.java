/*
 * Immutable product line of a booking: its status, name, nullable provider name and selling price,
 * with field-by-field equality.
 */
package app.bookings;

import com.selratia.base.ui.bookings.common.Money;

import kotlin.jvm.internal.Intrinsics;

public final class ProductInfo {

    public final ProductStatus status;
    public final String name;
    public final String providerName;
    public final Money sellingPrice;

    /**
     * Only name is null-checked; status, providerName and sellingPrice are stored as given.
     */
    public ProductInfo(ProductStatus status, String name, String providerName, Money sellingPrice) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.status = status;
        this.name = name;
        this.providerName = providerName;
        this.sellingPrice = sellingPrice;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductInfo)) {
            return false;
        } else {
            ProductInfo info = (ProductInfo) other;
            return Intrinsics.areEqual(this.status, info.status) && Intrinsics.areEqual(this.name, info.name) && Intrinsics.areEqual(this.providerName, info.providerName) && Intrinsics.areEqual(this.sellingPrice, info.sellingPrice);
        }
    }

    @Override
    public int hashCode() {
        // status, name and sellingPrice are dereferenced directly, so hashing needs them non-null;
        // providerName alone adds 0 when null. The fold is ((status * 31 + name) * 31 + provider)
        // * 31 + price.
        var result = ((this.status.hashCode() * 31) + this.name.hashCode()) * 31;
        String providerName = this.providerName;
        return ((result + (providerName == null ? 0 : providerName.hashCode())) * 31) + this.sellingPrice.hashCode();
    }

    @Override
    public String toString() {
        return "ProductInfo(status=" + this.status + ", name=" + this.name + ", providerName=" + this.providerName + ", sellingPrice=" + this.sellingPrice + ")";
    }
}
