/*
 * Parcelable wrapper that saves and restores the contact edit model state. writeToParcel writes
 * the original and current field value maps and the three expanded-address flags as bytes. It then
 * writes the local ids of the expanded custom-field and sales-account custom-field addresses as
 * two long arrays. CREATOR reads everything back in that exact order, rebuilding the identifier
 * objects and the ContactEditExtraState. Any field added to one side must be added at the same
 * position on the other.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.CollectionsKt;
import android.os.Parcel;
import android.os.Parcelable;

import app.contactedit.di.ContactEditEvent;
import com.selratia.base.ui.things.edit.model.EditModelState;
import com.selratia.base.util.ParcelExtensionsKt;
import com.selratia.base.util.kotlin.BaseParcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

public final class ParcelableContactState implements BaseParcelable {
   public static final ParcelableContactState.Companion Companion = new ParcelableContactState.Companion();
   public static final Parcelable.Creator<ParcelableContactState> CREATOR = new Parcelable.Creator() {
      @Override
      public final Object createFromParcel(Parcel source) {
         // The original values come first, then the current values, as written in writeToParcel.
         LinkedHashMap originalData = ParcelHelpersKt.readFieldValueMap(source);
         LinkedHashMap currentData = ParcelHelpersKt.readFieldValueMap(source);
         // The three flags come back in the order address, billing address, shipping address, each
         // written as a byte 1 or 0.
         boolean expandedAddress = ParcelExtensionsKt.readBoolean(source);
         boolean expandedBillingAddress = ParcelExtensionsKt.readBoolean(source);
         boolean expandedShippingAddress = ParcelExtensionsKt.readBoolean(source);
         // Android returns null from createLongArray when a null array was written, so the check
         // below throws in that case.
         long[] customFieldIds = source.createLongArray();
         Intrinsics.checkNotNull(customFieldIds);
         ArrayList customFields = new ArrayList<>(customFieldIds.length);
         for(long id : customFieldIds) {
            // Only local ids travel through the parcel, so each identifier is rebuilt from its id.
            customFields.add(new ContactEditEvent.CustomFieldEvent(id));
         }

         // Converting to a set collapses repeated ids read from the array.
         Set customFieldSet = CollectionsKt.toSet(customFields);
         long[] salesAccountCustomFieldIds = source.createLongArray();
         Intrinsics.checkNotNull(salesAccountCustomFieldIds);
         ArrayList salesAccountCustomFields = new ArrayList<>(salesAccountCustomFieldIds.length);
         for(long id : salesAccountCustomFieldIds) {
            salesAccountCustomFields.add(new ContactEditEvent.SalesAccountCustomFieldEvent(id));
         }

         Set salesAccountCustomFieldSet = CollectionsKt.toSet(salesAccountCustomFields);
         // Arguments follow the constructor order: the three flags, then the custom-field set,
         // then the sales-account set.
         ContactEditExtraState extras = new ContactEditExtraState(expandedAddress, expandedBillingAddress, expandedShippingAddress, customFieldSet, salesAccountCustomFieldSet);
         EditModelState editModelState = new EditModelState<>(originalData, currentData, extras);
         return new ParcelableContactState(editModelState);
      }

      @Override
      public final Object[] newArray(int size) {
         return new ParcelableContactState[size];
      }
   };
   private final EditModelState<ContactEditEvent, ContactEditExtraState> state;

   public ParcelableContactState(EditModelState<ContactEditEvent, ContactEditExtraState> state) {
      this.state = state;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ParcelableContactState)) {
         return false;
      } else {
         ParcelableContactState contactState = (ParcelableContactState)other;
         if(!Intrinsics.areEqual(this.state, contactState.state)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final EditModelState<ContactEditEvent, ContactEditExtraState> getState() {
      return this.state;
   }

   @Override
   public int hashCode() {
      return this.state.hashCode();
   }

   @Override
   public String toString() {
      return "ParcelableContactState(state=" + this.state + ")";
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      ParcelHelpersKt.writeFieldValueMap(dest, this.state.originalData);
      ParcelHelpersKt.writeFieldValueMap(dest, this.state.currentData);
      // Each flag is stored as one byte, 1 for true and 0 for false, for readBoolean to restore.
      dest.writeByte(this.state.extras.isExpandedAddress ? (byte)1 : (byte)0);
      dest.writeByte(this.state.extras.isExpandedBillingAddress ? (byte)1 : (byte)0);
      dest.writeByte(this.state.extras.isExpandedShippingAddress ? (byte)1 : (byte)0);
      Iterable customFields = this.state.extras.expandedAddressCustomFields;
      Collection<Long> customFieldIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(customFields, 10));
      // Every element must be a CustomFieldEvent, or the loop throws ClassCastException.
      for(ContactEditEvent.CustomFieldEvent field : (Iterable<ContactEditEvent.CustomFieldEvent>)customFields) {
         customFieldIds.add(field.localId);
      }

      // Written in the set's iteration order; an empty set gives an empty array, which reads back
      // as an empty set.
      dest.writeLongArray(CollectionsKt.toLongArray(customFieldIds));
      Iterable salesAccountCustomFields = this.state.extras.expandedAddressSalesAccountCustomFields;
      Collection<Long> salesAccountCustomFieldIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(salesAccountCustomFields, 10));
      // Same scheme as above, for the sales-account custom fields, written last.
      for(ContactEditEvent.SalesAccountCustomFieldEvent field : (Iterable<ContactEditEvent.SalesAccountCustomFieldEvent>)salesAccountCustomFields) {
         salesAccountCustomFieldIds.add(field.localId);
      }

      dest.writeLongArray(CollectionsKt.toLongArray(salesAccountCustomFieldIds));
   }

   public static final class Companion {
   }
}
