/*
 * Holds the deserialized reply to an inverse permission request; parseResponse reads the per-check
 * id lists through getData().getResults().
 */
package com.selratia.base.permissions.inverse;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level JSON envelope. The data field is filled by deserialization through the SerializedName name
 * annotation.
 */
public final class PermissionQueryResponse {

   @SerializedName("data")
   private PermissionQueryResponseData data;


   /**
    * Null when the JSON has no data field, since nothing but deserialization sets it.
    */
   public final PermissionQueryResponseData getData() {
      return this.data;
   }


   @Override
   public String toString() {
      return "PermissionQueryResponse(data=" + this.data + ")";
   }


   @Override
   public int hashCode() {
      return this.data.hashCode();
   }


   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PermissionQueryResponse)) {
         return false;
      } else {
         PermissionQueryResponse other = (PermissionQueryResponse)o;
         return Intrinsics.areEqual(this.data, other.data);
      }
   }
}
