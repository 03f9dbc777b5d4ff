package app.bookings3;

import app.contacts.importer.FunctionAdapter;

public final class ActionPermissionsLoader extends fv.l_2 implements ev.l_2 {

    public final BookingsDataSourceImpl source;
    public final long dealId;

    public ActionPermissionsLoader(BookingsDataSourceImpl bookingsDataSourceImpl, long dealId) {
        super(1);
        this.source = bookingsDataSourceImpl;
        this.dealId = dealId;
    }

    @Override
    public final Object invoke(Object obj) {
        bx.m_2 observable = null;
        Boolean bool = (Boolean) obj;

        fv.k_2.c(bool);
        if (bool) {
            bx.m_2 productWithBookings = source.productWithBookingSource.loadProductsWithBooking(dealId);
            observable = productWithBookings.w(new FunctionAdapter(ProductsWithBookingGrouper.INSTANCE, 11));
        } else {
            observable = new rx.internal.util.f_2<>((Object) null);
        }
        return observable;
    }
}
