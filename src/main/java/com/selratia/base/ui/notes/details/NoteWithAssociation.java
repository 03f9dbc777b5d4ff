/*
 * Pairs a loaded note with the record it is linked to. Both are required, and a null for either
 * throws in the constructor.
 */
package com.selratia.base.ui.notes.details;

import kotlin.jvm.internal.Intrinsics;

public final class NoteWithAssociation {
   public final NoteData note;
   public final Association association;

   public NoteWithAssociation(NoteData note, Association association) {
      Intrinsics.checkNotNullParameter(note, "note");
      Intrinsics.checkNotNullParameter(association, "association");
      this.note = note;
      this.association = association;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other instanceof NoteWithAssociation) {
         NoteWithAssociation that = (NoteWithAssociation)other;
         if(!Intrinsics.areEqual(this.note, that.note)) {
            return false;
         } else {
            // Association equality depends on the subtype: Lead, Contact and Deal compare field by
            // field, while Empty compares by identity.
            return Intrinsics.areEqual(this.association, that.association);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Example: a note hash of 2 and an association hash of 5 give 2 * 31 + 5 = 67.
      return this.association.hashCode() + this.note.hashCode() * 31;
   }

   @Override
   public final String toString() {
      NoteData note = this.note;
      Association association = this.association;
      StringBuilder builder;
      builder = new StringBuilder("NoteWithAssociation(note=");
      builder.append(note);
      builder.append(", association=");
      builder.append(association);
      builder.append(')');
      return builder.toString();
   }
}
