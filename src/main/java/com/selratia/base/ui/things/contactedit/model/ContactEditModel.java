/*
 * Supplies the contact-specific pieces the shared edit-model base needs. It fixes the request
 * codes for the country, multi-select and single-select pickers and converts between custom-field
 * identifiers and their local ids. It also pulls the custom-field definition out of field extras.
 * Identifiers are ContactEditEvent values, and only CustomFieldEvent counts as a shown custom
 * field. Opening the address picker launches nothing here: it only records the field as expanded
 * in the state published by the ContactEditStateHolder's subject.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.SetsKt;
import app.contactedit.di.ContactEditEvent;
import app.datepicker.PickerResultHandler;
import app.shared.StateSubject;
import com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldDescriptor;
import id.ThingActivityHost;

public final class ContactEditModel extends ActionDialogEffectsBase {
   public final ContactEditStateHolder extraStateHandler;

   public ContactEditModel(ContactEditStateHolder extraStateHandler, PickerResultHandler datePickerModel, ThingActivityHost activityResultHelper) {
      super(datePickerModel, activityResultHelper);
      this.extraStateHandler = extraStateHandler;
   }

   @Override
   public final int getCountryRequestCode() {
      return 10;
   }

   @Override
   public final FieldDescriptor getFieldWrapper(CustomFieldExtras extras) {
      // Expects contact extras; any other CustomFieldExtras subtype, such as the empty extras,
      // makes this cast throw ClassCastException.
      return ((CustomFieldExtras.ContactCustomFieldExtras)extras).customFieldDefinition;
   }

   @Override
   public final long getCustomFieldLocalId(Object field) {
      ContactEditEvent identifier = (ContactEditEvent)field;
      // Only valid for custom fields; call isFieldShown first, since any other identifier fails
      // the cast.
      return ((ContactEditEvent.CustomFieldEvent)identifier).localId;
   }

   @Override
   public final Object getFieldIdentifier(long localId) {
      // Builds a fresh identifier from the local id, the reverse of getCustomFieldLocalId.
      return new ContactEditEvent.CustomFieldEvent(localId);
   }

   @Override
   public final int getMultiSelectRequestCode() {
      return 9;
   }

   @Override
   public final int getSingleSelectRequestCode() {
      return 11;
   }

   @Override
   public final boolean isFieldShown(Object field) {
      ContactEditEvent identifier = (ContactEditEvent)field;
      // Non-custom identifiers still pass the cast above; they just answer false here.
      return identifier instanceof ContactEditEvent.CustomFieldEvent;
   }

   @Override
   public final void openAddressPicker(long localId) {
      ContactEditEvent.CustomFieldEvent customField = new ContactEditEvent.CustomFieldEvent(localId);
      ContactEditStateHolder stateHolder = this.extraStateHandler;
      StateSubject stateSubject = stateHolder.stateSubject;
      // Reads the current extra state, builds a copy whose expandedAddressCustomFields has this
      // field's identifier added, and publishes that copy through setValue so subscribers see the
      // address as expanded.
      stateSubject.setValue(ContactEditExtraState.copy((ContactEditExtraState)stateSubject.getValue(), false, false, false, SetsKt.plus(((ContactEditExtraState)stateSubject.getValue()).expandedAddressCustomFields, customField), null, 23));
   }
}
