/*
 * Reduces a query result list to its first Booking and turns an empty list into a
 * BookingNotFoundException. A null list fails the not-null check instead.
 */
package com.selratia.base.ui.bookings.edit.model;

import com.selratia.base.api.model.Booking;
import com.selratia.base.ui.bookings.common.BookingNotFoundException;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookingFirstOrThrow extends Lambda implements Function1 {
    public static final BookingFirstOrThrow INSTANCE = new BookingFirstOrThrow(1);

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNull(list);
        Booking b2 = (Booking) CollectionsKt.firstOrNull(list);
        // firstOrNull also yields null when the first element is itself null, so that case throws
        // the same exception.
        if (b2 == null) {
            throw new BookingNotFoundException();
        }
        return b2;
    }

    public BookingFirstOrThrow(int arity) {
        super(arity);
    }
}
