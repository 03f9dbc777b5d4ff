/*
 * Turns the products-enabled flag into the product-name stream for one deal. On true it loads the
 * deal's products with their bookings and groups them by booking id; on false it emits a single
 * null.
 */
package app.bookings3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.contacts.importer.FunctionAdapter;

public final class ActionPermissionsLoader extends Lambda implements Function1 {

    public final BookingsDataSourceImpl source;
    public final long dealId;

    public ActionPermissionsLoader(BookingsDataSourceImpl bookingsDataSourceImpl, long dealId) {
        super(1);
        this.source = bookingsDataSourceImpl;
        this.dealId = dealId;
    }

    @Override
    public final Object invoke(Object obj) {
        rx.Observable observable = null;
        Boolean bool = (Boolean) obj;

        Intrinsics.checkNotNull(bool);
        if (bool) {
            rx.Observable productWithBookings = source.productWithBookingSource.loadProductsWithBooking(dealId);
            observable = productWithBookings.map(new FunctionAdapter(ProductsWithBookingGrouper.INSTANCE, 11)::map);
        } else {
            // One null keeps this combineLatest slot filled, and BookingsWithSummaryFunction reads
            // a null map as no orders.
            observable = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
        }
        return observable;
    }
}
