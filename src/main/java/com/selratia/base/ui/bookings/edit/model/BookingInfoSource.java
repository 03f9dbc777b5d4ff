/*
 * Supplies an observable BookingInfo for the booking with the given local id.
 */
package com.selratia.base.ui.bookings.edit.model;

import app.bookings.BookingInfo;

import rx.Observable;

public interface BookingInfoSource {
    Observable<BookingInfo> loadBookingInfo(long localId);
}
