/*
 * Validator that checks both arguments are non-null and then returns an empty error map, so it
 * never flags any field, whatever the data or required fields.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyFieldValidator<FieldIdentifier> implements FieldValidator<FieldIdentifier> {

    @Override
    public final Map<FieldIdentifier, FieldValidationError> validate(Map<FieldIdentifier, ? extends FieldValue> currentData, RequiredFieldsData<FieldIdentifier> requiredFieldsData) {
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        Intrinsics.checkNotNullParameter(requiredFieldsData, "requiredFields");
        return MapsKt.emptyMap();
    }
}
