/*
 * Holds the content resolver and booking params that BookingRepository uses to attach or insert
 * products for one booking.
 */
package app.bookings.deals;

import android.content.ContentResolver;

import app.bookings.model.BookingDetailsModelParams;

public final class ProductWriter {
   public final ContentResolver resolver;
   public final BookingDetailsModelParams booking;

   public ProductWriter(ContentResolver resolver, BookingDetailsModelParams booking) {
      this.resolver = resolver;
      this.booking = booking;
   }
}
