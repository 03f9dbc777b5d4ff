/*
 * Converts an API Booking into the editor's BookingInfo. The raw value is wrapped in a MoneyValue,
 * and the start and end times are carried over unchanged; ProviderBookingInfoSource uses this as a
 * map step.
 */
package com.selratia.base.ui.bookings.edit.model;

import app.bookings.BookingInfo;

import com.selratia.base.api.model.Booking;
import com.selratia.base.ui.bookings.edit.MoneyValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookingInfoMapper extends Lambda implements Function1 {
    public static final BookingInfoMapper INSTANCE = new BookingInfoMapper(1);

    @Override
    public final Object invoke(Object o) {
        Booking b2 = (Booking) o;
        return new BookingInfo(new MoneyValue(b2.getValue()), b2.getStartAt(), b2.getEndAt());
    }

    public BookingInfoMapper(int arity) {
        super(arity);
    }
}
