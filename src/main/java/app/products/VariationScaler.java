/*
 * Stateless function giving an EditedProduct's variation rounded to two decimals with HALF_UP, or
 * null when the product has none.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

public final class VariationScaler extends Lambda implements Function1 {
    public static final VariationScaler INSTANCE = new VariationScaler(1);

    public VariationScaler(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        BigDecimal variation = ((EditedProduct) obj).getVariation();
        // A missing variation passes through as null instead of being scaled; 0.125 scales to
        // 0.13.
        if (variation != null) {
            return variation.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return null;
    }
}
