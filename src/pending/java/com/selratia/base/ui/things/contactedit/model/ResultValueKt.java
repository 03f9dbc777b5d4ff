package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.edit.model.FieldError;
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
        FieldError viewIdentifierOf = ViewIdentifierKt.viewIdentifierOf(formFieldData);
        if (viewIdentifierOf instanceof FieldError.FieldKey) {
            value = ((FieldError.FieldKey) viewIdentifierOf).value;
        } else if (viewIdentifierOf instanceof FieldError.DateChange) {
            value = ((FieldError.DateChange) viewIdentifierOf).value;
        } else if (viewIdentifierOf instanceof FieldError.AddressChange) {
            value = ((FieldError.AddressChange) viewIdentifierOf).value;
        } else if (viewIdentifierOf instanceof FieldError.UnsupportedChange) {
            value = CollectionsKt.first(((FieldError.UnsupportedChange) viewIdentifierOf).value);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return value;
    }
}
