/*
 * Adapts the four-argument BookingEditData constructor to Kotlin's Function4 so it can serve as a
 * combining function. The reference records its arity, the owning class and the constructor
 * signature.
 */
package com.selratia.base.ui.bookings.edit.model;

import app.bookings.BookingEditData;
import app.bookings.BookingInfo;
import app.bookings.DealInfo;
import app.bookings.ProductInfo;

import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.joda.time.DateTimeZone;

// Function reference to the BookingEditData constructor.
public final class BookingInfoConstructor extends FunctionReferenceImpl implements Function4 {
    public static final BookingInfoConstructor INSTANCE = new BookingInfoConstructor(4, BookingEditData.class, "<init>",
            "<init>(Lcom/selratia/base/ui/bookings/edit/BookingEditMvp$BookingInfo;Lcom/selratia/base/ui/bookings/edit/BookingEditMvp$DealInfo;Lorg/joda/time/DateTimeZone;Ljava/util/List;)V",
            0);

    public BookingInfoConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object booking, Object deal, Object timeZone, Object products) {
        // Arguments arrive untyped and are cast in booking, deal, zone, products order. A value of
        // the wrong type fails with ClassCastException.
        return new BookingEditData((BookingInfo) booking, (DealInfo) deal, (DateTimeZone) timeZone, (List<ProductInfo>) products);
    }
}
