/*
 * Callbacks an edit form reports to: one field changed, a map of field errors, a reset, and a save
 * outcome with two value maps.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.Map;

public interface EditFormListener<FieldIdentifier> {
    void onFieldChanged(EditAction.UpdateField<? extends FieldIdentifier> updateField);

    void onFieldErrors(Map<FieldIdentifier, ? extends FieldValidationError> map);

    void onReset();

    void onSaveResult(FormEvent formEvent, Map<FieldIdentifier, ? extends FieldValue> map, Map<FieldIdentifier, ? extends FieldValue> map2);
}
