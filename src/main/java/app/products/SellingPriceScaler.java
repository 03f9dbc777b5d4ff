/*
 * Stateless function giving an EditedProduct's selling price rounded to two decimals with HALF_UP.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

public final class SellingPriceScaler extends Lambda implements Function1 {
    public static final SellingPriceScaler INSTANCE = new SellingPriceScaler(1);

    public SellingPriceScaler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // For example 12.345 becomes 12.35, 12.344 becomes 12.34, and 5 becomes 5.00.
        return ((EditedProduct) obj).getSellingPrice().setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
