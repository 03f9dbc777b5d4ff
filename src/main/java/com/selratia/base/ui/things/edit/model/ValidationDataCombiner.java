/*
 * Stateless two-argument function, shared through INSTANCE, that joins field values with their
 * required-field data into a ValidationState.FieldValues for validation.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValidationDataCombiner extends Lambda implements Function2 {
    public static final ValidationDataCombiner INSTANCE = new ValidationDataCombiner(2);

    @Override
    public final Object invoke(Object o, Object o1) {
        ValuesWithExtras valuesWithExtras = (ValuesWithExtras) o;
        RequiredFieldsData requiredFieldsData = (RequiredFieldsData) o1;
        // Both inputs must be non-null; if either is null, this fails before any state is built.
        Intrinsics.checkNotNull(valuesWithExtras);
        Intrinsics.checkNotNull(requiredFieldsData);
        return new FormValidation.ValidationState.FieldValues<>(valuesWithExtras, requiredFieldsData);
    }

    public ValidationDataCombiner(int arity) {
        super(arity);
    }
}
