/*
 * Maps any Unit signal to the shared NoChange.NONE value and ignores its input. INSTANCE is a
 * ready-made shared instance.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EmptyResultMapper extends Lambda implements Function1 {
    public static final EmptyResultMapper INSTANCE = new EmptyResultMapper(1);

    public EmptyResultMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = (Unit) o;
        return FieldsModelInputs.FieldsChange.NoChange.NONE;
    }
}
