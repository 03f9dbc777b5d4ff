package com.selratia.base.api.model;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

import column.DbColumn;
import json.JsonName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable record of a fulfilled booking. The date, value and consumptions must be non-null.
 */
public final class BookingFulfillment extends BaseModel {
   @DbColumn("booking_id")
   @JsonName("booking_id")
   private final long bookingId;
   /**
    * The consumptions have no DbColumn, so they are carried from JSON but are not a column of this
    * row.
    */
   @JsonName("consumptions")
   private final List<ExternalOrderConsumption> consumptions;
   @DbColumn("deal_id")
   @JsonName("deal_id")
   private final long dealId;
   @DbColumn("fulfilled_at")
   @JsonName("fulfilled_at")
   private final DateTime fulfilledAt;
   @DbColumn("value")
   @JsonName("value")
   private final BigDecimal value;

   /**
    * Null checks run before super(), so invalid input fails before the object is built.
    */
   public BookingFulfillment(long dealId, DateTime fulfilledAt, BigDecimal value, long bookingId, List<ExternalOrderConsumption> consumptions) {
      Intrinsics.checkNotNullParameter(fulfilledAt, "fulfilledAt");
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(consumptions, "consumptions");
      super();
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
