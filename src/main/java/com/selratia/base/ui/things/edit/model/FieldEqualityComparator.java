/*
 * Equality test for two ValuesWithErrors that returns a Boolean, exposed as a stateless shared
 * instance.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FieldEqualityComparator extends Lambda implements Function2 {
    public static final FieldEqualityComparator INSTANCE = new FieldEqualityComparator(2);

    // Two states that both come from a save attempt never count as equal.
    @Override
    public final Object invoke(Object o, Object o1) {
        ValuesWithErrors valuesWithErrors = (ValuesWithErrors) o;
        ValuesWithErrors valuesWithErrors2 = (ValuesWithErrors) o1;
        // When only one side, or neither, comes from a save, plain equals decides; two save
        // results compare unequal even when their values and errors match.
        return valuesWithErrors.validationResult.isOnSave && valuesWithErrors2.validationResult.isOnSave ? Boolean.FALSE : Boolean.valueOf(valuesWithErrors.equals(valuesWithErrors2));
    }

    public FieldEqualityComparator(int arity) {
        super(arity);
    }
}
