package app.bookings3;

import app.contacts.importer.FunctionAdapter;
import app.lambdas.MultiStepLambda;

import com.selratia.base.api.model.BookingFulfillment;

import java.util.List;

public final class ConditionalProductLoader extends fv.l_2 implements ev.l_2 {
    public final BookingsDataSourceImpl source;
    public final long dealId;

    public ConditionalProductLoader(BookingsDataSourceImpl bookingsDataSourceImpl, long dealId) {
        super(1);
        this.source = bookingsDataSourceImpl;
        this.dealId = dealId;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        fv.k_2.c(bool);

        bx.m_2 observable;

        if (bool) {
            bx.m_2<List<BookingFulfillment>> bookingFulfillments = source.productListSource.loadProducts(dealId);
            ox.a_2 schedulers = ox.a_2.a();
            int bufferSize = rx.internal.util.d_2.o;
            // Moves product results to the scheduler from the scheduler holder before mapping
            // them.
            bx.m_2 observed = bookingFulfillments.A(schedulers.a, bufferSize);
            MultiStepLambda multiStepLambda = new MultiStepLambda(26, source);
            observable = observed.w(new FunctionAdapter(multiStepLambda, 3));
        } else {
            observable = new rx.internal.util.f_2<>(null);
        }

        return observable;
    }
}
