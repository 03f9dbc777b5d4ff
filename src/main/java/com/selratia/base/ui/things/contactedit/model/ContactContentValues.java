/*
 * Copies one field's value, converted to a string, from the form's event-to-value map into Android
 * ContentValues under the given column name.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentValues;

import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.utils.ValueExtensionsKt;

import app.contactedit.di.ContactEditEvent;

import java.util.Map;

public final class ContactContentValues {
    public static final void putFieldValue(ContentValues contentValues, Map<ContactEditEvent, ? extends FieldValue> map, String fieldName, ContactEditEvent event) {
        String stringOrNull = ValueExtensionsKt.asStringOrNull(map.get(event));
        // When asStringOrNull yields null, including when the map has no entry for the event,
        // nothing is put. No null column is written, and any earlier value under that name stays.
        if (stringOrNull != null) {
            contentValues.put(fieldName, stringOrNull);
        }
    }
}
