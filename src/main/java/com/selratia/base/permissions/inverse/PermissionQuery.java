/*
 * Expression tree describing which ids a permission query should yield: Query leaves each hold one
 * check, while Intersection and Union nodes combine the id sets of their children.
 * PermissionQueryResolver flattens the tree into its leaf checks to send them as one batch, then
 * evaluates the tree against a map from check to ids. Every node compares by value, so equal trees
 * are equal and leaf params work as map keys.
 */
package com.selratia.base.permissions.inverse;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class PermissionQuery {

   /**
    * Node whose child id sets PermissionQueryResolver.resolve combines with SetUtils.intersectSets
    * after resolving each child.
    */
   public static final class Intersection extends PermissionQuery {

      /**
       * Child nodes in order; the constructor keeps the given list itself rather than a copy.
       */
      public final ArrayList queries;


      public Intersection(ArrayList queries) {
         this.queries = queries;
      }


      @Override
      public String toString() {
         StringBuilder sb = new StringBuilder("Intersection(queries=");
         sb.append(this.queries);
         sb.append(')');
         return sb.toString();
      }


      @Override
      public int hashCode() {
         return this.queries.hashCode();
      }


      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof PermissionQuery.Intersection)) {
            return false;
         } else {
            PermissionQuery.Intersection other = (PermissionQuery.Intersection)o;
            return Intrinsics.areEqual(this.queries, other.queries);
         }
      }
   }

   /**
    * A leaf of the tree that wraps a single InversePermissionQueryParams to be sent to the executor.
    */
   public static final class Query extends PermissionQuery {

      /**
       * Serves as the key when leaf results are looked up, so its equals and hashCode decide which
       * leaves share one result.
       */
      public final InversePermissionQueryParams params;


      public Query(InversePermissionQueryParams params) {
         this.params = params;
      }


      @Override
      public String toString() {
         return "Query(params=" + this.params + ")";
      }


      @Override
      public int hashCode() {
         return this.params.hashCode();
      }


      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof PermissionQuery.Query)) {
            return false;
         } else {
            PermissionQuery.Query other = (PermissionQuery.Query)o;
            return Intrinsics.areEqual(this.params, other.params);
         }
      }
   }

   /**
    * Node whose ids are all ids found in any child; an empty child list resolves to an empty set.
    */
   public static final class Union extends PermissionQuery {

      public final ArrayList queries;


      public Union(ArrayList queries) {
         this.queries = queries;
      }


      @Override
      public String toString() {
         StringBuilder sb = new StringBuilder("Union(queries=");
         sb.append(this.queries);
         sb.append(')');
         return sb.toString();
      }


      @Override
      public int hashCode() {
         return this.queries.hashCode();
      }


      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof PermissionQuery.Union)) {
            return false;
         } else {
            PermissionQuery.Union other = (PermissionQuery.Union)o;
            return Intrinsics.areEqual(this.queries, other.queries);
         }
      }
   }
}
