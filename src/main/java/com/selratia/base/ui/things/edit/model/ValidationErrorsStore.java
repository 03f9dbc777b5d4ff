/*
 * Publishes maps of field validation errors and lets observers subscribe to them.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import java.util.Map;

public interface ValidationErrorsStore<T> {
    Observable<Map<T, FieldValidationError>> observeErrors();

    void publishErrors(Map<T, ? extends FieldValidationError> errors);
}
