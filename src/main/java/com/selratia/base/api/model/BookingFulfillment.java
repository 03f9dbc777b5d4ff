/*
 * Immutable record of a booking being fulfilled: the deal and booking ids, when it happened as a
 * Joda DateTime, its value as a BigDecimal and the list of order consumptions. The scalar fields
 * map to columns and JSON keys of the same names.
 */
package com.selratia.base.api.model;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BookingFulfillment extends BaseModel {
   @Column("booking_id")
   @SerializedName("booking_id")
   private final long bookingId;
   /**
    * The consumptions have no Column, so they are carried from JSON but are not a column of this
    * row.
    */
   @SerializedName("consumptions")
   private final List<ExternalOrderConsumption> consumptions;
   @Column("deal_id")
   @SerializedName("deal_id")
   private final long dealId;
   @Column("fulfilled_at")
   @SerializedName("fulfilled_at")
   private final DateTime fulfilledAt;
   @Column("value")
   @SerializedName("value")
   private final BigDecimal value;

   /**
    * fulfilledAt, value and consumptions must be non-null or the Kotlin checks throw. The list is
    * assigned without being copied, so later changes to the caller's list show through
    * getConsumptions.
    */
   public BookingFulfillment(long dealId, DateTime fulfilledAt, BigDecimal value, long bookingId, List<ExternalOrderConsumption> consumptions) {
      super();
      Intrinsics.checkNotNullParameter(fulfilledAt, "fulfilledAt");
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(consumptions, "consumptions");
      this.dealId = dealId;
      this.fulfilledAt = fulfilledAt;
      this.value = value;
      this.bookingId = bookingId;
      this.consumptions = consumptions;
   }

   public final long getBookingId() {
      return this.bookingId;
   }

   public final List<ExternalOrderConsumption> getConsumptions() {
      return this.consumptions;
   }

   public final long getDealId() {
      return this.dealId;
   }

   public final BigDecimal getValue() {
      return this.value;
   }
}
