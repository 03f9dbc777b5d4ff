/*
 * A shared one-argument function that sums the values of a list of BookingFulfillment rows. It
 * collects each row's value in order and passes that list to CursorHelpers.sumDecimals.
 */
package app.deals3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.util.CursorHelpers;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class TotalOrdersMapper extends Lambda implements Function1 {
    public static final TotalOrdersMapper INSTANCE = new TotalOrdersMapper(1);

    public TotalOrdersMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // A null list throws here, failing the stream that calls this mapper.
        Intrinsics.checkNotNull(list);

        Iterable fulfillments = (Iterable) list;

        // The list is sized from the input up front; collectionSizeOrDefault uses 10 only when the
        // input is not a Collection.
        ArrayList decimals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fulfillments, 10)
            );

        for (BookingFulfillment fulfillment : (Iterable<BookingFulfillment>) fulfillments) {
            decimals.add(fulfillment.getValue());
        }

        return CursorHelpers.sumDecimals(decimals);
    }
}
