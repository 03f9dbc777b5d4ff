/*
 * Contract that turns a validation result and a list of field groups into a FocusRequest.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.List;

public interface FieldStateBuilder<FieldIdentifier> {
    FocusRequest buildState(FormValidation.ValidationResult<FieldIdentifier> validationResult, List<? extends FieldGroup> list);
}
