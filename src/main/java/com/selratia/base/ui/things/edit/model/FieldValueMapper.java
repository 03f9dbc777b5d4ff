/*
 * Turns a user's field update action into a UserUpdatedFieldChange carrying the same view
 * identifier and value.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FieldValueMapper extends Lambda implements Function1 {

    public static final FieldValueMapper INSTANCE = new FieldValueMapper(1);

    @Override
    public final Object invoke(Object o) {
        // Any other input type throws ClassCastException.
        EditAction.UpdateField action = (EditAction.UpdateField) o;
        return new FieldsModelInputs.FieldsChange.UserUpdatedFieldChange<>(action.viewIdentifier, action.value);
    }

    public FieldValueMapper(int arity) {
        super(arity);
    }
}
