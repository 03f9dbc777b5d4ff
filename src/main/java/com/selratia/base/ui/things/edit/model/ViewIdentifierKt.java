/*
 * Finds the view identifier of a form field by checking its concrete FormFieldData type.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ViewIdentifierKt {
    /**
     * Most subtypes return their viewIdentifier field. Money fields return their scope identifier
     * and date-time fields their date identifier instead.
     */
    public static final ViewIdentifier<Object> viewIdentifierOf(FormFieldData $this$viewIdentifierOf) {
        Intrinsics.checkNotNullParameter($this$viewIdentifierOf, "<this>");
        if ($this$viewIdentifierOf instanceof FormFieldData.TextFieldData) {
            return ((FormFieldData.TextFieldData) $this$viewIdentifierOf).viewIdentifier;
        }
        if ($this$viewIdentifierOf instanceof FormFieldData.EditableTextFieldData) {
            return ((FormFieldData.EditableTextFieldData) $this$viewIdentifierOf).viewIdentifier;
        }
        if ($this$viewIdentifierOf instanceof FormFieldData.SingleSelectFieldData) {
            return ((FormFieldData.SingleSelectFieldData) $this$viewIdentifierOf).viewIdentifier;
        }
        // Money data yields scopeViewIdentifier, not a field named viewIdentifier.
        if ($this$viewIdentifierOf instanceof FormFieldData.MoneyFieldData) {
            return ((FormFieldData.MoneyFieldData) $this$viewIdentifierOf).scopeViewIdentifier;
        }
        if ($this$viewIdentifierOf instanceof FormFieldData.BooleanFieldData) {
            return ((FormFieldData.BooleanFieldData) $this$viewIdentifierOf).viewIdentifier;
        }
        if ($this$viewIdentifierOf instanceof FormFieldData.DateFieldData) {
            return ((FormFieldData.DateFieldData) $this$viewIdentifierOf).viewIdentifier;
        }
        // Date-time data yields the identifier of its date part.
        if ($this$viewIdentifierOf instanceof FormFieldData.DateTimeFieldData) {
            return ((FormFieldData.DateTimeFieldData) $this$viewIdentifierOf).dateViewIdentifier;
        }
        if ($this$viewIdentifierOf instanceof FormFieldData.AutoCompleteTextFieldData) {
            return ((FormFieldData.AutoCompleteTextFieldData) $this$viewIdentifierOf).viewIdentifier;
        }
        // Any FormFieldData subtype not checked above throws instead of returning null.
        throw new NoWhenBranchMatchedException();
    }
}
