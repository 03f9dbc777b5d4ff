/*
 * Holds a form's field values as two maps keyed by field identifier, one for the original data and
 * one for the current data, plus an extra state object of the caller's type. All three are
 * required and take part in equality.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class EditModelState<FieldIdentifier, ExtraStateType> {
    /**
     * The map passed in is stored by reference, so later changes to it show through this state;
     * the same applies to currentData.
     */
    public final Map<FieldIdentifier, FieldValue> originalData;
    public final Map<FieldIdentifier, FieldValue> currentData;
    public final ExtraStateType extras;

    public EditModelState(Map<FieldIdentifier, ? extends FieldValue> originalData, Map<FieldIdentifier, ? extends FieldValue> currentData, ExtraStateType extras) {
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        Intrinsics.checkNotNullParameter(extras, "extras");
        // Unchecked cast that narrows the wildcard value type; no conversion happens.
        this.originalData = (Map<FieldIdentifier, FieldValue>) originalData;
        this.currentData = (Map<FieldIdentifier, FieldValue>) currentData;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditModelState)) return false;

        EditModelState<?, ?> that = (EditModelState<?, ?>) other;

        if (!Intrinsics.areEqual(originalData, that.originalData))
            return false;
        if (!Intrinsics.areEqual(currentData, that.currentData))
            return false;
        if (!Intrinsics.areEqual(extras, that.extras))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = originalData.hashCode();
        result = 31 * result + currentData.hashCode();
        result = 31 * result + extras.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "EditModelState(originalData=" + originalData + ", currentData=" + currentData + ", extras=" + extras + ")";
    }
}
