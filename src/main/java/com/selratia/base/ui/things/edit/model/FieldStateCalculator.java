/*
 * Contract that takes field values and required-field rules and returns a validation error for
 * each field identifier.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

public interface FieldStateCalculator<FieldIdentifier> {
    Map<FieldIdentifier, FieldValidationError> calculateStates(Map<FieldIdentifier, ? extends FieldValue> fieldValues, RequiredFieldsData<FieldIdentifier> requiredFieldsData);
}
