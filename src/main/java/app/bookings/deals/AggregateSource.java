/*
 * Contract for a stream of booking action permissions, implemented by AggregateProvider.
 */
package app.bookings.deals;

import app.bookings.model.BookingActionsPermissions;

import rx.Observable;

public interface AggregateSource {
    Observable<BookingActionsPermissions> getAggregates();
}
