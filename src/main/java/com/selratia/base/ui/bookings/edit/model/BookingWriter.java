/*
 * Persists a booking's fields and product changes, either updating by local id or inserting under
 * a deal.
 */
package com.selratia.base.ui.bookings.edit.model;

import app.bookings.BookingInfo;
import app.bookings.ProductInfo;

public interface BookingWriter {
    void updateBooking(long localId, BookingInfo booking, Iterable<ProductInfo> products);

    long insertBooking(long localDealId, BookingInfo booking, Iterable<ProductInfo> products);
}
