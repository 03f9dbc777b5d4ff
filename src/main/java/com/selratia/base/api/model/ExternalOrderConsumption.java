/*
 * Value object for one consumption of an external order: the order id, a product template id
 * string, a provider id and a BigDecimal value. equals, hashCode and toString all cover the four
 * fields. Only the order id can change after construction.
 */
package com.selratia.base.api.model;

import java.math.BigDecimal;

import org.chalup.microorm.annotations.Column;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class ExternalOrderConsumption {
   /**
    * The only field with a column but no SerializedName, and the only mutable one, changed through
    * setExternalOrderId.
    */
   @Column("external_order_id")
   private long externalOrderId;
   @Column("product_template_id")
   @SerializedName("product_template_id")
   private final String productTemplateId;
   @Column("provider_id")
   @SerializedName("provider_id")
   private final long providerId;
   @Column("value")
   @SerializedName("value")
   private final BigDecimal value;

   /**
    * productTemplateId and value must be non-null or the Kotlin checks throw; hashCode depends on
    * value being non-null.
    */
   public ExternalOrderConsumption(long externalOrderId, String productTemplateId, long providerId, BigDecimal value) {
      Intrinsics.checkNotNullParameter(productTemplateId, "productTemplateId");
      Intrinsics.checkNotNullParameter(value, "value");
      this.externalOrderId = externalOrderId;
      this.productTemplateId = productTemplateId;
      this.providerId = providerId;
      this.value = value;
   }

   public final String getProductTemplateId() {
      return this.productTemplateId;
   }

   public final long getProviderId() {
      return this.providerId;
   }

   public final BigDecimal getValue() {
      return this.value;
   }

   /**
    * Changing the order id changes equals and hashCode, so it must not be called while the object
    * is an element of a hash set or a key in a hash map.
    */
   public final void setExternalOrderId(long externalOrderId) {
      this.externalOrderId = externalOrderId;
   }

   /**
    * value is compared through BigDecimal.equals, which also checks scale, so consumptions worth
    * 1.0 and 1.00 are not equal.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ExternalOrderConsumption)) {
         return false;
      } else {
         ExternalOrderConsumption consumption = (ExternalOrderConsumption)other;
         if(this.externalOrderId != consumption.externalOrderId) {
            return false;
         } else if(!Intrinsics.areEqual(this.productTemplateId, consumption.productTemplateId)) {
            return false;
         } else if(this.providerId != consumption.providerId) {
            return false;
         } else {
            return Intrinsics.areEqual(this.value, consumption.value);
         }
      }
   }

   /**
    * Starts from the order id's hash and folds in the template id and the provider id through
    * Builders.hashObject before adding the value's hash.
    */
   @Override
   public final int hashCode() {
      int hash = Long.hashCode(this.externalOrderId);
      hash = Builders.hashObject(this.productTemplateId, hash * 31, 31);
      hash = Builders.hashObject(this.providerId, hash, 31);
      return this.value.hashCode() + hash;
   }

   /**
    * Yields text such as ExternalOrderConsumption(externalOrderId=3, productTemplateId=p1,
    * providerId=8, value=9.50).
    */
   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("ExternalOrderConsumption(externalOrderId=")).append(this.externalOrderId).append(", productTemplateId=");
      String templateId = this.productTemplateId;
      StringBuilder tail = builder.append(templateId).append(", providerId=");
      long provider = this.providerId;
      tail = builder.append(provider).append(", value=");
      BigDecimal amount = this.value;
      return tail.append(amount).append(')').toString();
   }
}
