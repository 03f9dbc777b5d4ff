package app.deals3;

import app.collectionutil.Intrinsics;
import app.collectionutil.Lambda;

import collections.CollectionUtils;

import com.selratia.base.api.model.BookingFulfillment;
import com.selratia.base.util.CursorHelpers;

import functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Sums a list of booking fulfillments into one decimal.
 */
public final class TotalOrdersMapper extends Lambda implements Function1 {
    public static final TotalOrdersMapper INSTANCE = new TotalOrdersMapper(1);

    public TotalOrdersMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // A null list throws; an empty list is summed by sumDecimals.
        Intrinsics.checkNotNull(list);

        Iterable fulfillments = (Iterable) list;

        // Presized to the list size, or 10 when the size is not known.
        ArrayList decimals = new ArrayList<>(CollectionUtils.sizeOrDefault(fulfillments, 10)
            );

        for (BookingFulfillment fulfillment : (Iterable<BookingFulfillment>) fulfillments) {
            decimals.add(fulfillment.getValue());
        }

        return CursorHelpers.sumDecimals(decimals);
    }
}
