/*
 * A filter over pairs whose second element is a FormEvent, which accepts only field-change events
 * and the saving event.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class IsValidStatePredicate extends Lambda implements Function1 {

    public static final IsValidStatePredicate INSTANCE = new IsValidStatePredicate(1);

    @Override
    public final Object invoke(Object o) {
        FormEvent formEvent = (FormEvent) ((Pair) o).getSecond();
        // Any FieldChanged instance passes, while a saving event must equal the single Saving
        // INSTANCE. Every other event, including null, gives false.
        return (formEvent instanceof FormEvent.FieldChanged) || Intrinsics.areEqual(formEvent, FormEvent.Saving.INSTANCE);
    }

    public IsValidStatePredicate(int arity) {
        super(arity);
    }
}
