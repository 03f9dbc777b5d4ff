package app.bookings.deals;

import app.shared.TimeZoneProvider;

/**
 * The sources the booking details are combined from: the booking itself, whether its deal is
 * won, the deal, the booking's fulfilled orders and the account's time zone.
 */
public final class BookingDataSource {
    public final BookingSource bookingSource;
    public final WonChecker wonChecker;
    public final DealSource dealSource;
    public final ProductListSource ordersFetcher;
    public final TimeZoneProvider timeZoneProvider;

    public BookingDataSource(BookingSource bookingSource, WonChecker wonChecker, DealSource dealSource, ProductListSource ordersFetcher, TimeZoneProvider timeZoneProvider) {
        this.bookingSource = bookingSource;
        this.wonChecker = wonChecker;
        this.dealSource = dealSource;
        this.ordersFetcher = ordersFetcher;
        this.timeZoneProvider = timeZoneProvider;
    }
}
