/*
 * Keeps no errors itself; each published map goes straight to the current subscribers of a
 * serialized publish subject.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import java.util.Map;

public final class ValidationErrorsStoreImpl<T> implements ValidationErrorsStore<T> {

    /**
     * Subscribers that join late miss maps published before they subscribed.
     */
    public final rx.subjects.SerializedSubject<Map<T, FieldValidationError>, Map<T, FieldValidationError>> errorsSubject = rx.subjects.PublishSubject.<Map<T, FieldValidationError>>create().toSerialized();

    @Override
    public final Observable<Map<T, FieldValidationError>> observeErrors() {
        return errorsSubject.lift(rx.internal.operators.OperatorAsObservable.instance());
    }

    @Override
    public final void publishErrors(Map<T, ? extends FieldValidationError> errors) {
        // The map is forwarded as is through an unchecked cast, not copied.
        errorsSubject.onNext((Map<T, FieldValidationError>) errors);
    }
}
