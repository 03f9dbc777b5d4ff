/*
 * Supplies the sales-account-specific parts of the shared action and dialog handling for the
 * contact edit form. The picker result handler and activity host go to the base class. This
 * subclass answers with its request codes, maps between custom-field events and local ids, and
 * reports which fields it handles. It also expands a custom field's address in the shared extra
 * state. The identifiers it builds are SalesAccountCustomFieldEvent instances made from a local
 * id, and its casts expect only such events back.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.google.gson.Gson;

import id.ThingActivityHost;
import app.contactedit.di.ContactEditEvent;
import app.datepicker.PickerResultHandler;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;
import com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase;
import com.selratia.base.ui.things.edit.model.CustomFieldExtras;
import com.selratia.base.ui.things.edit.model.FieldDescriptor;
import app.shared.StateSubject;

public final class ContactEditHandlers extends ActionDialogEffectsBase<ContactEditEvent> {

    /**
     * openAddressPicker reads and writes this holder's stateSubject.
     */
    public final ContactEditStateHolder extraStateHandler;
    public final PickerResultHandler datePickerModel;
    public final ThingActivityHost activityResultHelper;
    public final Gson gson;

    public ContactEditHandlers(ContactEditStateHolder contactEditStateHolder, PickerResultHandler pickerResultHandler, ThingActivityHost thingActivityHost, Gson gson) {
        super(pickerResultHandler, thingActivityHost);
        Intrinsics.checkNotNullParameter(contactEditStateHolder, "extraStateHandler");
        Intrinsics.checkNotNullParameter(pickerResultHandler, "datePickerModel");
        Intrinsics.checkNotNullParameter(thingActivityHost, "activityResultHelper");
        this.extraStateHandler = contactEditStateHolder;
        this.datePickerModel = pickerResultHandler;
        this.activityResultHelper = thingActivityHost;
        this.gson = gson;
    }

    // The sales account's custom fields use request codes 12 to 14, apart from the contact's own
    // custom fields (9 to 11) and the form's pickers.
    @Override
    public final int getCountryRequestCode() {
        return 13;
    }

    @Override
    public final int getMultiSelectRequestCode() {
        return 12;
    }

    @Override
    public final int getSingleSelectRequestCode() {
        return 14;
    }

    @Override
    public final FieldDescriptor getFieldWrapper(CustomFieldExtras extras) {
        // Extras must be CommonCustomFieldExtras. EmptyFieldExtras or any other kind fails the
        // cast.
        return ((CustomFieldExtras.CommonCustomFieldExtras) extras).customFieldDefinition;
    }

    @Override
    public final long getCustomFieldLocalId(ContactEditEvent field) {
        // The field must be a SalesAccountCustomFieldEvent, or the cast throws ClassCastException.
        // It is the inverse of getFieldIdentifier: getFieldIdentifier(5) gives an event whose
        // localId is 5.
        return ((ContactEditEvent.SalesAccountCustomFieldEvent) field).localId;
    }

    @Override
    public final ContactEditEvent getFieldIdentifier(long localId) {
        return new ContactEditEvent.SalesAccountCustomFieldEvent(localId);
    }

    @Override
    public final boolean isFieldShown(ContactEditEvent field) {
        // Returns true only for sales-account custom-field events. The contact's own fields and
        // the fixed fields return false.
        return field instanceof ContactEditEvent.SalesAccountCustomFieldEvent;
    }

    /**
     * Expands the address of one of the sales account's custom fields; the rest of the state is
     * kept.
     */
    @Override
    public final void openAddressPicker(long localId) {
        StateSubject<ContactEditExtraState> stateSubject = extraStateHandler.stateSubject;
        ContactEditExtraState state = stateSubject.getValue();
        // A read-modify-write of the subject's value. Flags 15 keep the three booleans and the
        // contact custom-field set from the current state, so the false and null arguments for
        // them are ignored. Only the sales-account set changes, becoming the current set plus this
        // field. SetsKt.plus builds a new set, so adding an id already present leaves the contents
        // unchanged.
        stateSubject.setValue(ContactEditExtraState.copy(state, false, false, false, null, SetsKt.plus(state.expandedAddressSalesAccountCustomFields, new ContactEditEvent.SalesAccountCustomFieldEvent(localId)), 15));
    }

    /**
     * Field keys and date changes match any sales-account custom field, while address changes
     * match only when the part is COUNTRY. Unsupported changes never match, and any other
     * identifier type throws. For example, an AddressChange for SalesAccountCustomFieldEvent(7)
     * with part CITY gives false.
     */
    public static boolean isCustomCountryField(ViewIdentifier fieldError) {
        Intrinsics.checkNotNullParameter(fieldError, "field");
        boolean isFieldKey = fieldError instanceof ViewIdentifier.FieldKey;
        if (isFieldKey) {
            ViewIdentifier.FieldKey fieldKey = (ViewIdentifier.FieldKey) fieldError;
            return ((ContactEditEvent) fieldKey.key) instanceof ContactEditEvent.SalesAccountCustomFieldEvent;
        } else if (fieldError instanceof ViewIdentifier.DateChange) {
            return ((ContactEditEvent) ((ViewIdentifier.DateChange) fieldError).id) instanceof ContactEditEvent.SalesAccountCustomFieldEvent;
        } else {
            if (fieldError instanceof ViewIdentifier.AddressChange) {
                ViewIdentifier.AddressChange addressChange = (ViewIdentifier.AddressChange) fieldError;
                return ((ContactEditEvent) addressChange.id) instanceof ContactEditEvent.SalesAccountCustomFieldEvent && addressChange.part == ViewIdentifier.AddressChange.AddressPart.COUNTRY;
            } else if (fieldError instanceof ViewIdentifier.UnsupportedChange) {
                return false;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
