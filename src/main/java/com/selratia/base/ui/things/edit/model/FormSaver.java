/*
 * Saving side of the form: save takes current values, initial values and required fields and
 * returns an event stream; restoreValues reloads both maps; observeResults streams outcomes.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;

import java.util.Map;

public interface FormSaver<FieldIdentifier> {
    Observable<FormEvent> observeResults();

    void restoreValues(Map<FieldIdentifier, ? extends FieldValue> initialValues, Map<FieldIdentifier, ? extends FieldValue> values);

    Observable<FormEvent> save(Map<FieldIdentifier, ? extends FieldValue> values, Map<FieldIdentifier, ? extends FieldValue> initialValues, RequiredFieldsData<FieldIdentifier> requiredFields);
}
