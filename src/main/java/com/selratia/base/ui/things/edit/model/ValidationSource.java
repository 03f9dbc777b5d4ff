/*
 * Validates field values against the required fields and per-field extras, and returns the outcome
 * as an untyped Observable.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import java.util.Map;
import java.util.Set;

public interface ValidationSource<FieldIdentifier> {

    Observable validate(Map<FieldIdentifier, ? extends FieldValue> values,
                        Set<FormFieldData> requiredFields,
                        Map<FieldIdentifier, ? extends CustomFieldExtras> errors);
}
