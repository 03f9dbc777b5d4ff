/*
 * Loads a deal's booking fulfilments when its flag is true, and otherwise yields a single null.
 * BookingsDataFunction feeds it the won check through switchMap, so the deal's products are read
 * only while orders are enabled and the pipeline category is WON.
 */
package app.bookings3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.contacts.importer.FunctionAdapter;
import app.lambdas.MultiStepLambda;

import com.selratia.base.api.model.BookingFulfillment;

import java.util.List;

public final class ConditionalProductLoader extends Lambda implements Function1 {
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
        Intrinsics.checkNotNull(bool);

        rx.Observable observable;

        if (bool) {
            rx.Observable<List<BookingFulfillment>> bookingFulfillments = source.productListSource.loadProducts(dealId);
            int bufferSize = rx.internal.util.RxRingBuffer.SIZE;
            // The loaded list moves to the computation scheduler before it is mapped, bounded by
            // the standard ring-buffer size.
            rx.Observable observed = bookingFulfillments.observeOn(rx.schedulers.Schedulers.computation(), bufferSize);
            MultiStepLambda multiStepLambda = new MultiStepLambda(26, source);
            observable = observed.map(new FunctionAdapter(multiStepLambda, 3)::map);
        } else {
            // One null fills the product-totals slot of combineLatest.
            observable = rx.internal.util.ScalarSynchronousObservable.create((Object) null);
        }

        return observable;
    }
}
