package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.edit.model.FieldError3;
import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.ViewIdentifierKt;

import kotlin.NoWhenBranchMatchedException;

public final class SeldeVanFields {

    /**
     * Pulls the raw value from the field's identifier. An unsupported change goes through CollectionsKt.C
     * on its values. Any other subtype throws NoWhenBranchMatchedException.
     */
    public static Object fieldValueOf(FormFieldData fieldData) {
        final FieldError3<Object> field = ViewIdentifierKt.viewIdentifierOf(fieldData);
        final Object value;
        if (field instanceof FieldError3.FieldKey) {
            value = ((FieldError3.FieldKey) field).key;
        } else if (field instanceof FieldError3.DateChange) {
            value = ((FieldError3.DateChange) field).id;
        } else if (field instanceof FieldError3.AddressChange) {
            value = ((FieldError3.AddressChange) field).id;
        } else {
            if (!(field instanceof FieldError3.UnsupportedChange)) {
                throw new NoWhenBranchMatchedException();
            }
            value = CollectionsKt.first(((FieldError3.UnsupportedChange) field).value);
        }
        return value;
    }
}
