package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.ui.things.edit.model.FieldError3;
import com.google.gson.Gson;

import id.ThingActivityHost;
import app.contactedit.di.ContactEditEvent;
import app.datepicker.PickerResultHandler;
import kotlin.NoWhenBranchMatchedException;

public final class ContactEditHandlers {

    public final ContactEditStateHolder extraStateHandler;
    public final PickerResultHandler datePickerModel;
    public final ThingActivityHost activityResultHelper;
    public final Gson gson;

    public ContactEditHandlers(ContactEditStateHolder contactEditStateHolder, PickerResultHandler pickerResultHandler, ThingActivityHost thingActivityHost, Gson gson) {
        Intrinsics.checkNotNullParameter(contactEditStateHolder, "extraStateHandler");
        Intrinsics.checkNotNullParameter(pickerResultHandler, "datePickerModel");
        Intrinsics.checkNotNullParameter(thingActivityHost, "activityResultHelper");
        this.extraStateHandler = contactEditStateHolder;
        this.datePickerModel = pickerResultHandler;
        this.activityResultHelper = thingActivityHost;
        this.gson = gson;
    }

    /**
     * Tells whether a field key points at a sales-account custom field, which for address changes
     * counts only when the country part is edited.
     */
    public static boolean isCustomCountryField(FieldError3 fieldError) {
        Intrinsics.checkNotNullParameter(fieldError, "field");
        boolean isFieldKey = fieldError instanceof FieldError3.FieldKey;
        if (isFieldKey) {
            FieldError3.FieldKey fieldKey = (FieldError3.FieldKey) fieldError;
            return ((ContactEditEvent) fieldKey.key) instanceof ContactEditEvent.SalesAccountCustomFieldEvent;
        } else if (fieldError instanceof FieldError3.DateChange) {
            return ((ContactEditEvent) ((FieldError3.DateChange) fieldError).id) instanceof ContactEditEvent.SalesAccountCustomFieldEvent;
        } else {
            if (fieldError instanceof FieldError3.AddressChange) {
                FieldError3.AddressChange addressChange = (FieldError3.AddressChange) fieldError;
                return ((ContactEditEvent) addressChange.id) instanceof ContactEditEvent.SalesAccountCustomFieldEvent && addressChange.part == FieldError3.AddressChange.AddressPart.COUNTRY;
            } else if (fieldError instanceof FieldError3.UnsupportedChange) {
                // Unsupported changes never match.
                return false;
            } else {
                // Thrown for any field kind not handled above, so a new kind must be added here.
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
