/*
 * Stateless function mapping an EditedProduct to its currency, shared through the INSTANCE
 * constant.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CurrencyGetter extends Lambda implements Function1 {
    public static final CurrencyGetter INSTANCE = new CurrencyGetter(1);

    public CurrencyGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument of another type fails the cast with ClassCastException.
        return ((EditedProduct) obj).getCurrency();
    }
}
