/*
 * Pairs a validation state's field values with a validation result into a ValuesWithErrors, as a
 * stateless two-argument function shared through INSTANCE.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CombineValidationFunction extends Lambda implements Function2 {
    public static final CombineValidationFunction INSTANCE = new CombineValidationFunction(2);

    @Override
    public final Object invoke(Object o, Object o1) {
        FormValidation.ValidationState validationState = (FormValidation.ValidationState) o;
        FormValidation.ValidationResult validationResult = (FormValidation.ValidationResult) o1;
        ValuesWithExtras values = validationState.values;
        // Only the result is null-checked here; a null state has already failed one line earlier,
        // when its values field is read.
        Intrinsics.checkNotNull(validationResult);
        return new ValuesWithErrors<>(values, validationResult);
    }

    public CombineValidationFunction(int arity) {
        super(arity);
    }
}
