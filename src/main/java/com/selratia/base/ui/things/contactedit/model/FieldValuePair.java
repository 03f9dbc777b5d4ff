/*
 * Parcelable pairing a contact field identifier with its possibly null FieldValue. writeToParcel
 * writes the identifier, then the value, and CREATOR reads them back in that same order, so the
 * two must change together. Equality and hashing use both fields.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.contactedit.di.ContactEditEvent;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValueParcelKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

final class FieldValuePair implements BaseParcelable {
   public static final FieldValuePair.Companion Companion = new FieldValuePair.Companion();
   public static final Parcelable.Creator<FieldValuePair> CREATOR = new Parcelable.Creator() {
      @Override
      public final Object createFromParcel(Parcel source) {
         // Reads the identifier before the value, matching the write order in writeToParcel.
         return new FieldValuePair(ParcelHelpersKt.readIdentifier(source), FieldValueParcelKt.readFieldValue(source));
      }

      @Override
      public final Object[] newArray(int size) {
         return new FieldValuePair[size];
      }
   };
   private final ContactEditEvent identifier;
   private final FieldValue value;

   public FieldValuePair(ContactEditEvent identifier, FieldValue value) {
      this.identifier = identifier;
      this.value = value;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof FieldValuePair)) {
         return false;
      } else {
         FieldValuePair pair = (FieldValuePair)other;
         if(!Intrinsics.areEqual(this.identifier, pair.identifier)) {
            return false;
         } else if(!Intrinsics.areEqual(this.value, pair.value)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final ContactEditEvent getIdentifier() {
      return this.identifier;
   }

   public final FieldValue getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      // The identifier is expected to be non-null; a null one would make hashCode throw.
      int identifierHash = this.identifier.hashCode();
      FieldValue value = this.value;
      int valueHash;
      // A null value hashes as 0, so it still pairs with equals, which treats two null values as
      // equal.
      if(value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      // Combines the two hashes as identifierHash * 31 + valueHash; an identifier hash of 5 with a
      // null value gives 155.
      return identifierHash * 31 + valueHash;
   }

   @Override
   public String toString() {
      return "FieldValuePair(identifier=" + this.identifier + ", value=" + this.value + ")";
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Write order here fixes the read order in CREATOR.
      ParcelHelpersKt.writeIdentifier(dest, this.identifier);
      FieldValueParcelKt.writeFieldValue(dest, this.value);
   }

   public static final class Companion {
   }
}
