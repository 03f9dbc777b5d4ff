/*
 * Groups a list of ProductWithBooking entries into a map from booking id to the names of that
 * booking's products.
 */
package app.bookings3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ProductsWithBookingGrouper extends Lambda implements Function1 {
    public static final ProductsWithBookingGrouper INSTANCE = new ProductsWithBookingGrouper(1);

    public ProductsWithBookingGrouper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        Iterable iterable = (Iterable) list;
        // product names grouped by booking id
        LinkedHashMap map = new LinkedHashMap<>();
        // The LinkedHashMap keeps booking ids in first-seen order and keeps duplicate names. For
        // (1, A), (2, B) and (1, C) the result is {1=[A, C], 2=[B]}. A null booking id becomes a
        // key like any other.
        for (ProductWithBooking product : (Iterable<ProductWithBooking>) iterable) {
            Long bookingId = product.getBookingId();
            Object group = map.get(bookingId);
            if (group == null) {
                group = new ArrayList<>();
                map.put(bookingId, group);
            }
            ((List) group).add(product.getName());
        }
        return map;
    }
}
