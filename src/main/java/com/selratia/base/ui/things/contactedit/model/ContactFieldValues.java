/*
 * Reads the organisation flag out of a contact form's field map.
 */
package com.selratia.base.ui.things.contactedit.model;

import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;

import java.util.Map;

import app.contactedit.di.ContactEditEvent;

public final class ContactFieldValues {

    public static boolean isOrganisation(Map fields) {
        // The entry is found by the IsOrganization key and cast to FieldValue, so a value of
        // another type throws ClassCastException.
        return ValueExtensionsKt.asBoolean((FieldValue) fields.get(ContactEditEvent.IsOrganization.INSTANCE));
    }
}
