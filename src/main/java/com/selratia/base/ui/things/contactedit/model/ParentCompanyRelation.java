/*
 * Row model whose fields are bound to the "_id", "alias_company_title" and "parent_company_id"
 * columns through microorm annotations. The name and parent company id may be null. Equality,
 * hashing and toString cover all three fields, and only the relation id has a getter.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;

final class ParentCompanyRelation {
   @Column("_id")
   private final long relationId;
   @Column("alias_company_title")
   private final String name;
   @Column("parent_company_id")
   private final Long parentCompanyId;

   public ParentCompanyRelation(long relationId, String name, Long parentCompanyId) {
      this.relationId = relationId;
      this.name = name;
      this.parentCompanyId = parentCompanyId;
   }

   public final long getRelationId() {
      return this.relationId;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ParentCompanyRelation)) {
         return false;
      } else {
         ParentCompanyRelation relation = (ParentCompanyRelation)other;
         if(this.relationId != relation.relationId) {
            return false;
         } else if(!Intrinsics.areEqual(this.name, relation.name)) {
            return false;
         } else if(!Intrinsics.areEqual(this.parentCompanyId, relation.parentCompanyId)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the three hashes as (relationIdHash * 31 + nameHash) * 31 + parentHash, with nulls
      // counting as 0. For example, relationId 1 with no name or parent gives (1 * 31 + 0) * 31 +
      // 0 = 961.
      int relationIdHash = Long.hashCode(this.relationId);
      String name = this.name;
      int parentCompanyIdHash = 0;
      int nameHash;
      if(name == null) {
         nameHash = 0;
      } else {
         nameHash = name.hashCode();
      }

      Long parentCompanyId = this.parentCompanyId;
      if(parentCompanyId != null) {
         parentCompanyIdHash = parentCompanyId.hashCode();
      }

      return (relationIdHash * 31 + nameHash) * 31 + parentCompanyIdHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Null name or parent prints as "null".
      builder.append("ParentCompanyRelation(relationId=").append(this.relationId).append(", name=").append(this.name).append(", parentCompanyId=");
      builder.append(this.parentCompanyId).append(')');
      return builder.toString();
   }
}
