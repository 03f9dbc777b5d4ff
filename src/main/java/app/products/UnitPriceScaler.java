/*
 * Stateless function giving an EditedProduct's unit price rounded to two decimals with HALF_UP.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

public final class UnitPriceScaler extends Lambda implements Function1 {
    public static final UnitPriceScaler INSTANCE = new UnitPriceScaler(1);

    public UnitPriceScaler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // For example 7.005 becomes 7.01, 7.004 becomes 7.00, and 7 becomes 7.00.
        return ((EditedProduct) obj).getUnitPrice().setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
