package app.bookings;

import app.collectionutil.k_2;

/**
 * A product paired with its selling price already formatted as text for display.
 */
public final class ProductViewInfo {

    public final ProductInfo productInfo;
    public final String sellingPrice;

    public ProductViewInfo(ProductInfo productInfo, String sellingPrice) {
        k_2.f(sellingPrice, "sellingPrice");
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
            return k_2.a(this.productInfo, info.productInfo) && k_2.a(this.sellingPrice, info.sellingPrice);
        }
    }

    @Override
    public int hashCode() {
        // Throws if productInfo is null, since only the price is checked in the constructor.
        return (this.productInfo.hashCode() * 31) + this.sellingPrice.hashCode();
    }

    @Override
    public String toString() {
        return "ProductViewInfo(productInfo=" + this.productInfo + ", sellingPrice=" + this.sellingPrice + ")";
    }
}
