/*
 * Shared two-argument function that packs an already computed error map and the current values
 * into an InvalidFields validation state, without validating anything itself.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InvalidFieldsFactory extends Lambda implements Function2 {

    public static final InvalidFieldsFactory INSTANCE = new InvalidFieldsFactory(2);

    public InvalidFieldsFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object errorsInput, Object valuesInput) {
        // Casts the untyped arguments; wrong types throw ClassCastException.
        Map errors = (Map) errorsInput;
        ValuesWithExtras valuesWithExtras = (ValuesWithExtras) valuesInput;
        return new FormValidation.ValidationState.InvalidFields<>(errors, valuesWithExtras);
    }
}
