/*
 * Contract for an edit form model. One stream emits field updates, and filter combines current
 * values, source values, required fields and a validation result into filtering results.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

import rx.Observable;

public interface EditModel<FieldIdentifier> {
    Observable<EditAction.UpdateField<FieldIdentifier>> updateFields();
    Observable<FilteringResult<FieldIdentifier>> filter(Map<FieldIdentifier, ? extends FieldValue> dataState, Map<FieldIdentifier, ? extends FieldValue> sourceFieldValues, RequiredFieldsData<FieldIdentifier> requiredFields, FormValidation.ValidationResult<FieldIdentifier> validationResult);
}
