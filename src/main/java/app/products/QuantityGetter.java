/*
 * Stateless function mapping an EditedProduct to its quantity, shared through the INSTANCE
 * constant.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuantityGetter extends Lambda implements Function1 {
    public static final QuantityGetter INSTANCE = new QuantityGetter(1);

    public QuantityGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The primitive long is boxed to Long because Function1 must return an Object.
        return Long.valueOf(((EditedProduct) obj).getQuantity());
    }
}
