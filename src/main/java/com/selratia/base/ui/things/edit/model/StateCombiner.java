/*
 * Acts as a two-argument function that validates the current form values against required-field
 * data. It returns a RequiredFieldChanges that pairs the per-field errors with the values that
 * were passed in.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class StateCombiner extends Lambda implements Function2 {
    /**
     * Supplies the fieldValuesValidator used for the check.
     */
    public final FormValidation<Object> reducer;

    public StateCombiner(FormValidation<Object> reducer) {
        super(2);
        this.reducer = reducer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be RequiredFieldsData and the second ValuesWithExtras; passing
        // them in the other order throws ClassCastException.
        final RequiredFieldsData requiredFields = (RequiredFieldsData) p1;
        final ValuesWithExtras values = (ValuesWithExtras) p2;
        final Map currentData = values.dataState.currentData;
        // A null RequiredFieldsData throws here before validation runs.
        Intrinsics.checkNotNull(requiredFields);
        // Only the current data is validated; the original data is not consulted.
        final Map<Object, FieldValidationError> overlayState = this.reducer.fieldValuesValidator.calculateStates(currentData, requiredFields);
        // The values object is passed through unchanged beside the computed errors.
        return new FormValidation.ValidationState.RequiredFieldChanges<>(overlayState, values);

    }


}
