/*
 * Display form of a product: the ProductInfo paired with its selling price as text.
 * BookingEditView uses it both to show products and to report removal clicks.
 */
package app.bookings;

import kotlin.jvm.internal.Intrinsics;

public final class ProductViewInfo {

    public final ProductInfo productInfo;
    public final String sellingPrice;

    public ProductViewInfo(ProductInfo productInfo, String sellingPrice) {
        // Only the price text is null-checked; hashCode needs productInfo to be non-null as well.
        Intrinsics.checkNotNullParameter(sellingPrice, "sellingPrice");
        this.productInfo = productInfo;
        this.sellingPrice = sellingPrice;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductViewInfo)) {
            return false;
        } else {
            ProductViewInfo info = (ProductViewInfo) other;
            return Intrinsics.areEqual(this.productInfo, info.productInfo) && Intrinsics.areEqual(this.sellingPrice, info.sellingPrice);
        }
    }

    @Override
    public int hashCode() {
        return (this.productInfo.hashCode() * 31) + this.sellingPrice.hashCode();
    }

    @Override
    public String toString() {
        return "ProductViewInfo(productInfo=" + this.productInfo + ", sellingPrice=" + this.sellingPrice + ")";
    }
}
