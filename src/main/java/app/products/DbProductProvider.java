/*
 * Function that ignores the product it receives and returns the EditedProduct captured at
 * construction.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DbProductProvider extends Lambda implements Function1 {
    public final EditedProduct product;

    public DbProductProvider(EditedProduct editedProduct) {
        super(1);
        this.product = editedProduct;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must still be a non-null EditedProduct even though its value is unused;
        // "it" only labels the error.
        Intrinsics.checkNotNullParameter((EditedProduct) obj, "it");
        EditedProduct editedProduct2 = this.product;
        // Throws here, labelled "$dbProduct", if the product given to the constructor was null.
        Intrinsics.checkNotNullExpressionValue(editedProduct2, "$dbProduct");
        return editedProduct2;
    }
}
