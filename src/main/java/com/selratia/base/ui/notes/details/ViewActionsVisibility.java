/*
 * Records which of four note actions the screen shows: edit, delete, activity tagging and
 * restrict. The fields are final and equality covers all four flags, so two visibilities built
 * from the same flags compare equal.
 */
package com.selratia.base.ui.notes.details;

import app.agenda.Builders;

public final class ViewActionsVisibility {
   public final boolean showEdit;
   public final boolean showDelete;
   public final boolean showActivityTagging;
   public final boolean showRestrict;

   public ViewActionsVisibility(boolean showEdit, boolean showDelete, boolean showActivityTagging, boolean showRestrict) {
      this.showEdit = showEdit;
      this.showDelete = showDelete;
      this.showActivityTagging = showActivityTagging;
      this.showRestrict = showRestrict;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ViewActionsVisibility)) {
         return false;
      } else {
         ViewActionsVisibility that = (ViewActionsVisibility)other;
         // Equal only when every flag matches. The order of the checks affects how fast a mismatch
         // is found, not the result.
         if(this.showEdit != that.showEdit) {
            return false;
         } else if(this.showDelete != that.showDelete) {
            return false;
         } else if(this.showActivityTagging != that.showActivityTagging) {
            return false;
         } else if(this.showRestrict != that.showRestrict) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false. showEdit's hash, times 31, seeds
      // the chain, and the helper folds in showDelete and then showActivityTagging. showRestrict's
      // hash is added last, so showRestrict true adds 1231 to the folded total.
      return Boolean.hashCode(this.showRestrict) + Builders.hashBoolean(Builders.hashBoolean(Boolean.hashCode(this.showEdit) * 31, 31, this.showDelete), 31, this.showActivityTagging);
   }

   @Override
   public final String toString() {
      boolean showEdit = this.showEdit;
      boolean showDelete = this.showDelete;
      boolean showActivityTagging = this.showActivityTagging;
      boolean showRestrict = this.showRestrict;
      StringBuilder builder = new StringBuilder("ViewActionsVisibility(showEdit=");
      builder.append(showEdit);
      builder.append(", showDelete=");
      builder.append(showDelete);
      builder.append(", showActivityTagging=");
      builder.append(showActivityTagging);
      builder.append(", showRestrict=");
      return Builders.appendAndClose(builder, showRestrict, ')');
   }
}
