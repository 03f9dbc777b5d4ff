/*
 * Holds a tag row: the id comes from the id column and the name from the value column. getValue
 * returns the name, and both fields take part in equals and hashCode.
 */
package com.selratia.base.ui.notes.details;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

import org.chalup.microorm.annotations.Column;

public final class TagData {
   @Column("id")
   private final long id;
   @Column("value")
   private final String name;

   public TagData(long id, String name) {
      // A null name throws, which lets hashCode call name.hashCode() directly.
      Intrinsics.checkNotNullParameter(name, "name");
      this.id = id;
      this.name = name;
   }

   public final long getId() {
      return this.id;
   }

   public final String getValue() {
      return this.name;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TagData)) {
         return false;
      } else {
         TagData that = (TagData)other;
         if(this.id != that.id) {
            return false;
         } else {
            return Intrinsics.areEqual(this.name, that.name);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: id 2 and name "a" give 97 + 2 * 31 = 159.
      return this.name.hashCode() + Long.hashCode(this.id) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("TagData(id=");
      builder.append(this.id);
      builder.append(", name=");
      return Builders.appendClosing(builder, this.name, ')');
   }
}
