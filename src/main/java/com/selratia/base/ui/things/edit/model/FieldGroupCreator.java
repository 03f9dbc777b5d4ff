/*
 * A one-argument function that turns a pair into an UnavailableFieldRelatedObjectChange input
 * carrying the pair's two elements.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class FieldGroupCreator extends Lambda implements Function1 {

    public static final FieldGroupCreator INSTANCE = new FieldGroupCreator(1);

    @Override
    public final Object invoke(Object o) {
        Pair f = (Pair) o;
        // The first element is passed on untyped and may be any object, including null.
        Object first = f.getFirst();
        // A ClassCastException is thrown if the pair's second element is not a FieldValue.
        FieldValue second = (FieldValue) f.getSecond();
        return new FieldsModelInputs.FieldsChange.UnavailableFieldRelatedObjectChange<>(first, second);
    }

    public FieldGroupCreator(int arity) {
        super(arity);
    }
}
