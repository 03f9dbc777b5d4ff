/*
 * Returns the plain key or id behind a form field, found through its ViewIdentifier.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FormFieldData;
import com.selratia.base.ui.things.edit.model.ViewIdentifierKt;

import kotlin.NoWhenBranchMatchedException;

public final class ResultValueKt {
    /**
     * Picks the value by identifier kind: key for FieldKey, id for date and address changes, and
     * the first element of value for UnsupportedChange, which throws NoSuchElementException when
     * that value is empty. Any other kind throws NoWhenBranchMatchedException.
     */
    public static final Object unwrap(FormFieldData formFieldData) {
        Object value;
        ViewIdentifier viewIdentifierOf = ViewIdentifierKt.viewIdentifierOf(formFieldData);
        if (viewIdentifierOf instanceof ViewIdentifier.FieldKey) {
            value = ((ViewIdentifier.FieldKey) viewIdentifierOf).key;
        } else if (viewIdentifierOf instanceof ViewIdentifier.DateChange) {
            value = ((ViewIdentifier.DateChange) viewIdentifierOf).id;
        } else if (viewIdentifierOf instanceof ViewIdentifier.AddressChange) {
            value = ((ViewIdentifier.AddressChange) viewIdentifierOf).id;
        } else if (viewIdentifierOf instanceof ViewIdentifier.UnsupportedChange) {
            value = CollectionsKt.first(((ViewIdentifier.UnsupportedChange) viewIdentifierOf).value);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return value;
    }
}
