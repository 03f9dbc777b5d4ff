/*
 * Supplies BookingInfo for a local id, given a caller-provided stream of time zones.
 */
package com.selratia.base.ui.bookings.edit.model;

import app.bookings.BookingInfo;

import org.joda.time.DateTimeZone;

import rx.Observable;

public interface BookingInfoWithZoneSource {
    Observable<BookingInfo> loadBookingInfoWithZone(long localId, Observable<DateTimeZone> timeZone);
}
