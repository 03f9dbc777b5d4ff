/*
 * A two-argument function that ignores its first argument, which must be a Unit or null, and
 * returns the dealLocalId of the BookingData passed second.
 */
package ma;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.bookings.model.BookingData;

import kotlin.Unit;

public final class BookingFieldExtractor extends Lambda implements Function2 {
   public static final BookingFieldExtractor INSTANCE = new BookingFieldExtractor(2);

   @Override
   public final Object invoke(Object first, Object second) {
      Unit unit = (Unit) first;
      return ((BookingData) second).dealLocalId;
   }

   public BookingFieldExtractor(int arity) {
      super(arity);
   }
}
