package com.selratia.base.ui.things.edit.model;

import java.util.Map;

/**
 * Derives per-field errors from current values and the required-field rules.
 */
public interface FieldStateCalculator<FieldIdentifier> {
    Map<FieldIdentifier, FieldError2> calculateStates(Map<FieldIdentifier, ? extends FieldValue> fieldValues, RequiredFieldsData<FieldIdentifier> requiredFieldsData);
}
