/*
 * Extracts the underlying identifier value from a form field's data: it first resolves the field's
 * view identifier, then reads the part that each identifier kind carries.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.ViewIdentifierKt;

import kotlin.NoWhenBranchMatchedException;

public final class SeldeVanFields {

    /**
     * Pulls the raw value from the field's identifier. An unsupported change goes through CollectionsKt.C
     * on its values. Any other subtype throws NoWhenBranchMatchedException.
     */
    public static Object fieldValueOf(FormFieldData fieldData) {
        final ViewIdentifier<Object> field = ViewIdentifierKt.viewIdentifierOf(fieldData);
        final Object value;
        // Field keys give their key, and date and address changes give their id. An unsupported
        // change gives the first element of its value collection, which throws
        // NoSuchElementException when that collection is empty.
        if (field instanceof ViewIdentifier.FieldKey) {
            value = ((ViewIdentifier.FieldKey) field).key;
        } else if (field instanceof ViewIdentifier.DateChange) {
            value = ((ViewIdentifier.DateChange) field).id;
        } else if (field instanceof ViewIdentifier.AddressChange) {
            value = ((ViewIdentifier.AddressChange) field).id;
        } else {
            if (!(field instanceof ViewIdentifier.UnsupportedChange)) {
                throw new NoWhenBranchMatchedException();
            }
            value = CollectionsKt.first(((ViewIdentifier.UnsupportedChange) field).value);
        }
        return value;
    }
}
