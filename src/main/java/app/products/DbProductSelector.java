/*
 * Function that ignores its input and yields the EditedProduct it was built with, so a state
 * update through it always ends on that product.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DbProductSelector extends Lambda implements Function1 {
    public final EditedProduct product;

    public DbProductSelector(EditedProduct editedProduct) {
        super(1);
        this.product = editedProduct;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument is rejected before the captured product is returned, although the
        // argument itself is never read.
        Intrinsics.checkNotNullParameter((EditedProduct) obj, "it");
        EditedProduct editedProduct2 = this.product;
        // A null captured product is reported here under the label "$dbProduct".
        Intrinsics.checkNotNullExpressionValue(editedProduct2, "$dbProduct");
        return editedProduct2;
    }
}
