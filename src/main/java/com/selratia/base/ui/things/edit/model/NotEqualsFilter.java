/*
 * Acts as a predicate that is true when a form data state differs, by equals, from the one it was
 * built with, so filtering with it keeps every other state.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import java.util.Objects;

public final class NotEqualsFilter extends Lambda implements Function1 {

    public final FieldsModelInputs.FullDataState<Object> value;

    public NotEqualsFilter(final FieldsModelInputs.FullDataState<Object> value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(final Object data) {
        // A null argument counts as different unless the stored value is also null.
        return !Objects.equals((FieldsModelInputs.FullDataState) data, value);
    }
}
