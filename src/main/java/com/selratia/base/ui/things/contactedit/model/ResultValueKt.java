package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.edit.model.FieldError3;
import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.ViewIdentifierKt;

import kotlin.NoWhenBranchMatchedException;

/**
 * Helpers that pull the raw value out of a form field.
 */
public final class ResultValueKt {
    /**
     * Picks the value held by whichever case the field's identifier resolves to; unsupported
     * changes have their value converted by a helper before it is returned, and any other case
     * throws.
     */
    public static final Object unwrap(FormFieldData formFieldData) {
        Object value;
        FieldError3 viewIdentifierOf = ViewIdentifierKt.viewIdentifierOf(formFieldData);
        if (viewIdentifierOf instanceof FieldError3.FieldKey) {
            value = ((FieldError3.FieldKey) viewIdentifierOf).key;
        } else if (viewIdentifierOf instanceof FieldError3.DateChange) {
            value = ((FieldError3.DateChange) viewIdentifierOf).id;
        } else if (viewIdentifierOf instanceof FieldError3.AddressChange) {
            value = ((FieldError3.AddressChange) viewIdentifierOf).id;
        } else if (viewIdentifierOf instanceof FieldError3.UnsupportedChange) {
            value = CollectionsKt.first(((FieldError3.UnsupportedChange) viewIdentifierOf).value);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return value;
    }
}
