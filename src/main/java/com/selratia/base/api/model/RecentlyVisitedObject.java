/*
 * Immutable record of a visit to a local resource: its local id, a resource type string and the
 * visit time as a Joda DateTime, mapped to columns but without JSON keys. equals and hashCode
 * cover all three fields, so two visits to the same resource at different times are not equal.
 */
package com.selratia.base.api.model;

import org.joda.time.DateTime;

import org.chalup.microorm.annotations.Column;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class RecentlyVisitedObject {
   @Column("local_resource_id")
   private final long localResourceId;
   @Column("resource_type")
   private final String resourceType;
   @Column("visited_at")
   private final DateTime visitedAt;

   /**
    * resourceType and visitedAt must be non-null or the Kotlin checks throw; hashCode relies on
    * this when it calls visitedAt.hashCode().
    */
   public RecentlyVisitedObject(long localResourceId, String resourceType, DateTime visitedAt) {
      Intrinsics.checkNotNullParameter(resourceType, "resourceType");
      Intrinsics.checkNotNullParameter(visitedAt, "visitedAt");
      this.localResourceId = localResourceId;
      this.resourceType = resourceType;
      this.visitedAt = visitedAt;
   }

   public final long getLocalResourceId() {
      return this.localResourceId;
   }

   public final String getResourceType() {
      return this.resourceType;
   }

   public final DateTime getVisitedAt() {
      return this.visitedAt;
   }

   /**
    * visitedAt is compared with DateTime.equals, so the same instant in a different zone or
    * chronology does not match.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RecentlyVisitedObject)) {
         return false;
      } else {
         RecentlyVisitedObject visited = (RecentlyVisitedObject)other;
         if(this.localResourceId != visited.localResourceId) {
            return false;
         } else if(!Intrinsics.areEqual(this.resourceType, visited.resourceType)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.visitedAt, visited.visitedAt);
         }
      }
   }

   /**
    * Starts from the local id's hash, folds in resourceType through Builders.hashObject and adds
    * the visit time's hash.
    */
   @Override
   public final int hashCode() {
      int hash = Long.hashCode(this.localResourceId);
      hash = Builders.hashObject(this.resourceType, hash * 31, 31);
      return this.visitedAt.hashCode() + hash;
   }

   /**
    * Writes RecentlyVisitedObject(localResourceId=..., resourceType=..., visitedAt= and leaves the
    * time and closing parenthesis to Builders.appendClosing.
    */
   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("RecentlyVisitedObject(localResourceId=")).append(this.localResourceId).append(", resourceType=");
      String type = this.resourceType;
      StringBuilder tail = builder.append(type).append(", visitedAt=");
      DateTime visited = this.visitedAt;
      return Builders.appendClosing(tail, visited, ')');
   }
}
