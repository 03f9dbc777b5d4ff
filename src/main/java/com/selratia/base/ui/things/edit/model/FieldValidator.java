/*
 * Checks current field values against the required fields and returns validation errors keyed by
 * field identifier.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

public interface FieldValidator<FieldIdentifier> {

    Map<FieldIdentifier, FieldValidationError> validate(Map<FieldIdentifier, ? extends FieldValue> currentData,
                                               RequiredFieldsData<FieldIdentifier> requiredFieldsData);
}
