/*
 * Stateless function mapping an EditedProduct to its provider name, shared through the INSTANCE
 * constant.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProviderNameGetter extends Lambda implements Function1 {
    public static final ProviderNameGetter INSTANCE = new ProviderNameGetter(1);

    public ProviderNameGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not an EditedProduct fails the cast with ClassCastException.
        return ((EditedProduct) obj).getProviderName();
    }
}
