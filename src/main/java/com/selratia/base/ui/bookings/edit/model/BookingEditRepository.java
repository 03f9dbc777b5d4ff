/*
 * Implements the booking edit store by passing writes straight to a BookingWriter and by building
 * read-side BookingEditData streams from separate booking, deal, time zone and product
 * observables. Both read methods merge their four sources with combineLatest. Nothing is emitted
 * until every source has produced a value; after that, a new combined value is emitted on each
 * change, and consecutive equal results are dropped.
 */
package com.selratia.base.ui.bookings.edit.model;

import app.bookings.BookingEditData;
import app.bookings.BookingEditStore;
import app.bookings.BookingInfo;
import app.bookings.DealInfo;
import app.bookings.ProductInfo;

import com.selratia.base.provider.handlers.ValueMapper;

import app.shared.TimeZoneProvider;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTimeZone;

import rx.Observable;
import rx.internal.operators.OperatorDistinctUntilChanged;
import rx.internal.util.ScalarSynchronousObservable;

import app.reactive.ObservableExtensionsKt;

public final class BookingEditRepository implements BookingEditStore {

    public final BookingWriter bookingWriter;
    public final BookingInfoWithZoneSource bookingLoader;
    public final BookingInfoSource bookingSource;
    public final DealSource dealSource;
    public final TimeZoneProvider timeZones;
    public final ProductSource productSource;

    public BookingEditRepository(BookingInfoWithZoneSource bookingLoader, BookingInfoSource bookingSource, DealSource dealSource, TimeZoneProvider timeZones, ProductSource productSource, BookingWriter bookingWriter) {
        this.bookingLoader = bookingLoader;
        this.bookingSource = bookingSource;
        this.dealSource = dealSource;
        this.timeZones = timeZones;
        this.productSource = productSource;
        this.bookingWriter = bookingWriter;
    }

    /**
     * A null booking or product collection throws before anything is written. Otherwise the
     * existing booking with this local id is updated.
     */
    @Override
    public final void save(long localBookingId, BookingInfo booking, Iterable<ProductInfo> products) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        Intrinsics.checkNotNullParameter(products, "products");
        bookingWriter.updateBooking(localBookingId, booking, products);
    }

    /**
     * Performs the same null checks as save. Returns the local id that the writer reports for the
     * booking newly created under the given deal.
     */
    @Override
    public final long insert(long localDealId, BookingInfo booking, Iterable<ProductInfo> products) {
        Intrinsics.checkNotNullParameter(booking, "booking");
        Intrinsics.checkNotNullParameter(products, "products");
        return bookingWriter.insertBooking(localDealId, booking, products);
    }

    /**
     * Builds the edit stream for an existing booking. Booking, deal and products are all looked up
     * by the booking's local id, while the zone follows the app-wide time zone stream.
     */
    @Override
    public final Observable<BookingEditData> observeEdit(long localBookingId) {
        Observable<BookingInfo> bookingSrc = bookingSource.loadBookingInfo(localBookingId);

        Observable<DealInfo> dealSrc = dealSource.loadDeals(localBookingId);

        Observable<List<ProductInfo>> products = productSource.loadProducts(localBookingId);

        Observable<DateTimeZone> zone = timeZones.observeTimeZone();

        BookingInfoConstructor constructor = BookingInfoConstructor.INSTANCE;
        // combineLatest waits for all four sources to emit. An error from any one of them ends the
        // combined stream.
        return Observable.combineLatest(bookingSrc, dealSrc, zone, products, new ValueMapper(22))
                .lift(OperatorDistinctUntilChanged.instance());
    }

    /**
     * Builds the stream for a booking that has no row yet. It is keyed by the deal's local id, and
     * the booking info is derived with the help of the zone stream.
     */
    @Override
    public final Observable<BookingEditData> loadEdit(long localDealId) {
        // This one wrapped zone observable feeds both the booking loader and combineLatest below.
        Observable<DateTimeZone> zone = ObservableExtensionsKt.shareLatest(timeZones.observeTimeZone());

        Observable<BookingInfo> bookingSrc = bookingLoader.loadBookingInfoWithZone(localDealId, zone);

        Observable<DealInfo> dealSrc = dealSource.loadDeal(localDealId);

        EmptyList emptyList = EmptyList.INSTANCE;
        // Emits a single empty list and completes. combineLatest keeps a completed source's last
        // value, so every result from this method carries no products.
        Observable products = ScalarSynchronousObservable.create(emptyList);
        DealInfoConstructor constructor = DealInfoConstructor.INSTANCE;
        return Observable.combineLatest(bookingSrc, dealSrc, zone, products, new ValueMapper(21))
                .lift(OperatorDistinctUntilChanged.instance());
    }
}
