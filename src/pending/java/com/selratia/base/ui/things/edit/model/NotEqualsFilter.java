package com.selratia.base.ui.things.edit.model;

import java.util.Objects;

/**
 * Lets through only data that differs from the held state.
 */
public final class NotEqualsFilter extends fv.l_2 implements ev.l_2 {

    public final FieldsModelInputs.FullDataState<Object> value;

    public NotEqualsFilter(final FieldsModelInputs.FullDataState<Object> value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(final Object data) {
        return !Objects.equals((FieldsModelInputs.FullDataState) data, value);
    }
}
