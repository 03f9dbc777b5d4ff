/*
 * Picks the first BookingDetails from a loaded row list; BookingSourceImpl.observeBooking uses it
 * to turn a query result into one booking.
 */
package app.bookings.deals;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.api.model.BookingDetails;
import com.selratia.base.ui.bookings.common.BookingNotFoundException;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FirstBookingOrThrow extends Lambda implements Function1 {
   public static final FirstBookingOrThrow INSTANCE = new FirstBookingOrThrow(1);

   @Override
   public final Object invoke(Object value) {
      List bookings = (List)value;
      // A null list, an empty list or a null first element all throw BookingNotFoundException.
      if (bookings != null) {
         BookingDetails booking = (BookingDetails)CollectionsKt.firstOrNull(bookings);
         if (booking != null) {
            return booking;
         }
      }

      throw new BookingNotFoundException();
   }

   public FirstBookingOrThrow(int arity) {
      super(arity);
   }
}
