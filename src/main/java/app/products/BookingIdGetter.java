/*
 * Stateless function mapping an EditedProduct to its booking id, shared through the INSTANCE
 * constant.
 */
package app.products;

import com.selratia.base.ui.products.model.EditedProduct;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookingIdGetter extends Lambda implements Function1 {
    public static final BookingIdGetter INSTANCE = new BookingIdGetter(1);

    public BookingIdGetter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not an EditedProduct fails here with ClassCastException.
        return ((EditedProduct) obj).getBookingId();
    }
}
