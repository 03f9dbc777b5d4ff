/*
 * Holds the context and booking params that BookingRepository needs to write a booking's value,
 * and defines BookingValue, the single-column model MicroOrm turns into the ContentValues of that
 * write.
 */
package app.bookings.deals;

import android.content.Context;

import app.bookings.model.BookingDetailsModelParams;
import kotlin.jvm.internal.Intrinsics;
import java.math.BigDecimal;
import org.chalup.microorm.annotations.Column;

public final class BookingValueWriter {
   public final Context context;
   public final BookingDetailsModelParams booking;

   public BookingValueWriter(Context context, BookingDetailsModelParams booking) {
      this.context = context;
      this.booking = booking;
   }

   public static final class BookingValue {
      /**
       * MicroOrm maps this field to the value column when building ContentValues.
       */
      @Column("value")
      private final BigDecimal value;

      public BookingValue(BigDecimal value) {
         this.value = value;
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof BookingValue)) {
            return false;
         }
         BookingValue otherValue = (BookingValue)other;
         // Intrinsics.areEqual is null-safe, so two BookingValues holding null are equal;
         // BigDecimal.equals also compares scale, so 1.0 and 1.00 are not.
         if (!Intrinsics.areEqual(this.value, otherValue.value)) {
            return false;
         }
         return true;
      }

      @Override
      public final int hashCode() {
         // A null value hashes to 0, matching equals, which accepts two nulls.
         return this.value == null ? 0 : this.value.hashCode();
      }

      @Override
      public final String toString() {
         // Prints, for example, BookingValue(value=12.50).
         return "BookingValue(value=" + this.value + ")";
      }
   }
}
