/*
 * Two-argument function that runs the form's initial validation on the current data and wraps the
 * resulting error map, together with the values, into an InitialInvalidFields state.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InitialInvalidFieldsFactory extends Lambda implements Function2 {

    public final FormValidation<Object> validation;

    public InitialInvalidFieldsFactory(FormValidation<Object> fieldValidator) {
        super(2);
        this.validation = fieldValidator;
    }

    @Override
    public final Object invoke(Object input, Object requiredFieldsInput) {
        // Arguments arrive untyped; anything that is not a ValuesWithExtras or a
        // RequiredFieldsData fails here with ClassCastException.
        final ValuesWithExtras valuesWithExtras = (ValuesWithExtras) input;
        RequiredFieldsData requiredFields = (RequiredFieldsData) requiredFieldsInput;
        Map<Object, FieldValidationError> it = validation.initialValidation.validate(valuesWithExtras.dataState.currentData, requiredFields);

        return new FormValidation.ValidationState.InitialInvalidFields<>(it, valuesWithExtras);
    }
}
