/*
 * Converts product form data into an EditedProduct and tests whether the form's discount and
 * markup limits carry a value.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import com.selratia.base.ui.products.model.ProductFormState;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Map;

public final class EditedProductMapper {
    /**
     * Returns false only when maxDiscount and maxMarkup are both present and both have a longValue
     * of zero; for example discount 0 with markup 0 gives false, while a null discount or a markup
     * of 5 gives true.
     */
    public static final boolean hasAnyValue(ProductFormState.ProductData productData) {
        boolean hasValue = true;
        if (productData.getMaxDiscount() != null && productData.getMaxDiscount().longValue() == 0 && productData.getMaxMarkup() != null && productData.getMaxMarkup().longValue() == 0) {
            hasValue = false;
        }
        return hasValue;
    }

    public static final EditedProduct toEditedProduct(ProductFormState.ProductData productData) {
        String currency = productData.getCurrency();
        BigDecimal sellingPrice = productData.getSellingPrice();
        BigDecimal variation = productData.getVariation();
        long quantity = productData.getQuantity();
        Long providerId = productData.getProviderId();
        Long bookingId = productData.getBookingId();
        String providerName = productData.getProviderName();
        Map<String, BigDecimal> unitPrices = productData.prices;
        String currency2 = productData.getCurrency();
        // The unit price is looked up in the prices map under the product's own currency, so
        // currency "EUR" with prices for "EUR" and "USD" picks the "EUR" entry.
        BigDecimal bigDecimal = unitPrices.get(currency2);
        // A currency with no entry in prices makes this throw instead of building a product.
        Intrinsics.checkNotNull(bigDecimal);
        return new EditedProduct(variation, sellingPrice, bigDecimal, currency, quantity, providerId, providerName, bookingId);
    }
}
