/*
 * Result of an inverse permission query once the load state has been mapped. Success carries the
 * id set built from fresh data; Failure carries an id set built from cached data, or null when
 * none was available. Both compare by value, so results holding equal sets are equal.
 */
package com.selratia.base.permissions.inverse;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public abstract class InverseQueryResult {

   public static final class Failure extends InverseQueryResult {

      /**
       * May be null; hashCode then returns 0 and equals treats two nulls as equal.
       */
      public final Set<Long> cachedIds;


      public Failure(Set<Long> cachedIds) {
         this.cachedIds = cachedIds;
      }


      @Override
      public String toString() {
         StringBuilder sb = new StringBuilder("Failure(cachedIds=");
         sb.append(this.cachedIds);
         sb.append(')');
         return sb.toString();
      }


      @Override
      public int hashCode() {
         Set<Long> ids = this.cachedIds;
         return ids != null ? ids.hashCode() : 0;
      }


      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof InverseQueryResult.Failure)) {
            return false;
         } else {
            InverseQueryResult.Failure other = (InverseQueryResult.Failure)o;
            return Intrinsics.areEqual(this.cachedIds, other.cachedIds);
         }
      }
   }

   public static final class Success extends InverseQueryResult {

      /**
       * The set the caller's mapper built from the per-check sets; equals and hashCode depend on
       * it alone.
       */
      public final Set<Long> ids;


      public Success(Set<Long> ids) {
         super();
         this.ids = ids;
      }


      @Override
      public String toString() {
         StringBuilder sb = new StringBuilder("Success(ids=");
         sb.append(this.ids);
         sb.append(')');
         return sb.toString();
      }


      @Override
      public int hashCode() {
         return this.ids.hashCode();
      }


      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof InverseQueryResult.Success)) {
            return false;
         } else {
            InverseQueryResult.Success other = (InverseQueryResult.Success)o;
            return Intrinsics.areEqual(this.ids, other.ids);
         }
      }
   }
}
