/*
 * Immutable pair of a Joda DateTime and a provider id, mapped to columns but without JSON keys,
 * with value equality over both fields.
 */
package com.selratia.base.api.model;

import org.joda.time.DateTime;

import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class RecentProvider {
   @Column("date")
   private final DateTime date;
   @Column("provider_id")
   private final long providerId;

   public RecentProvider(DateTime date, long providerId) {
      Intrinsics.checkNotNullParameter(date, "date");
      this.date = date;
      this.providerId = providerId;
   }

   /**
    * Compares dates with DateTime.equals, which also checks chronology and time zone, so the same
    * instant in two zones counts as different.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RecentProvider)) {
         return false;
      } else {
         RecentProvider provider = (RecentProvider)other;
         if(!Intrinsics.areEqual(this.date, provider.date)) {
            return false;
         } else {
            return this.providerId == provider.providerId;
         }
      }
   }

   /**
    * Date hash times 31 plus the provider id hash; it uses the same two fields as equals, so equal
    * objects hash alike.
    */
   @Override
   public final int hashCode() {
      int providerHash = Long.hashCode(this.providerId);
      return this.date.hashCode() * 31 + providerHash;
   }

   /**
    * Writes RecentProvider(date=<date>, providerId= and leaves the id and closing parenthesis to
    * Builders.appendClosing.
    */
   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("RecentProvider(date=")).append(this.date).append(", providerId=");
      long providerId = this.providerId;
      return Builders.appendClosing(builder, providerId, ')');
   }
}
