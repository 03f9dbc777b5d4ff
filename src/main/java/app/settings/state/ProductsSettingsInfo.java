/*
 * Value holder for whether products are enabled and how many product templates exist, with
 * equality, hash and text form over both.
 */
package app.settings.state;

import text.StringBuilderHelper;

public final class ProductsSettingsInfo {
    public final boolean productsEnabled;
    public final int productTemplateCount;

    /**
     * The parameters take the count first and the flag second, unlike the field order; swapping
     * them does not compile because the types differ.
     */
    public ProductsSettingsInfo(int productTemplateCount, boolean productsEnabled) {
        this.productsEnabled = productsEnabled;
        this.productTemplateCount = productTemplateCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductsSettingsInfo)) {
            return false;
        }
        ProductsSettingsInfo productsSettingsInfo = (ProductsSettingsInfo) obj;
        boolean otherProductsEnabled = productsSettingsInfo.productsEnabled;
        boolean ownProductsEnabled = this.productsEnabled;
        if (ownProductsEnabled != otherProductsEnabled) {
            return false;
        }
        // Objects are equal only when both the flag and the count match.
        return this.productTemplateCount == productsSettingsInfo.productTemplateCount;
    }

    @Override
    public final int hashCode() {
        // For example, enabled with 5 templates gives 1231 * 31 + 5 = 38166.
        return (Boolean.hashCode(this.productsEnabled) * 31) + Integer.hashCode(this.productTemplateCount);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ProductsSettingsInfo(productsEnabled=");
        sb2.append(this.productsEnabled);
        sb2.append(", productTemplateCount=");
        return StringBuilderHelper.appendInt(sb2, this.productTemplateCount, ')');
    }
}
