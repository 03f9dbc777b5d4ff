/*
 * Holds the reply's results array: one inner list of ids per requested check, in request order.
 * parseResponse checks the outer count against the number of checks and turns each inner list into
 * a set.
 */
package com.selratia.base.permissions.inverse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PermissionQueryResponseData {

   @SerializedName("results")
   private List<List<Long>> results;


   /**
    * Null when the JSON lacks results; inner lists may repeat ids, which parseResponse removes.
    */
   public final List<List<Long>> getResults() {
      return this.results;
   }


   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("PermissionQueryResponseData(results=");
      sb.append(this.results);
      sb.append(')');
      return sb.toString();
   }


   @Override
   public int hashCode() {
      return this.results.hashCode();
   }


   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PermissionQueryResponseData)) {
         return false;
      } else {
         PermissionQueryResponseData other = (PermissionQueryResponseData)o;
         return Intrinsics.areEqual(this.results, other.results);
      }
   }
}
