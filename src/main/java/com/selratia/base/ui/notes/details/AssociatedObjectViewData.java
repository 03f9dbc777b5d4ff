/*
 * Immutable value for a note's associated object: icon resource, texts, and the entity's type and
 * id. Its equality is value-based, so two instances built from the same data compare equal. title
 * and entityType are required; subtitle and value may be null.
 */
package com.selratia.base.ui.notes.details;

import com.selratia.base.api.model.EntityType;

import kotlin.jvm.internal.Intrinsics;

/**
 * The entity a note is attached to, as the details screen shows it.
 */
public final class AssociatedObjectViewData {
   public final int icon;
   public final String title;
   public final String subtitle;
   public final String value;
   public final EntityType entityType;
   public final long entityId;

   public AssociatedObjectViewData(int icon, String title, String subtitle, String value, EntityType entityType, long entityId) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(entityType, "entityType");
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
      this.value = value;
      this.entityType = entityType;
      this.entityId = entityId;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AssociatedObjectViewData)) {
         return false;
      } else {
         AssociatedObjectViewData that = (AssociatedObjectViewData)other;
         // A null subtitle or value equals another null through areEqual. entityType is compared
         // by reference.
         return this.icon == that.icon && Intrinsics.areEqual(this.title, that.title)
               && Intrinsics.areEqual(this.subtitle, that.subtitle) && Intrinsics.areEqual(this.value, that.value)
               && this.entityType == that.entityType && this.entityId == that.entityId;
      }
   }

   @Override
   public final int hashCode() {
      // Folds each field in equals' order with factor 31, and null fields count as 0, so equal
      // objects hash alike.
      int result = Integer.hashCode(this.icon) * 31 + this.title.hashCode();
      result = result * 31 + (this.subtitle == null ? 0 : this.subtitle.hashCode());
      result = result * 31 + (this.value == null ? 0 : this.value.hashCode());
      result = result * 31 + this.entityType.hashCode();
      return result * 31 + Long.hashCode(this.entityId);
   }

   @Override
   public final String toString() {
      return "AssociatedObjectViewData(icon=" + this.icon + ", title=" + this.title + ", subtitle=" + this.subtitle
            + ", value=" + this.value + ", entityType=" + this.entityType + ", entityId=" + this.entityId + ")";
   }
}
