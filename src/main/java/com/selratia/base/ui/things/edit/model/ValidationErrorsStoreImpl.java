package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import java.util.Map;

/**
 * Publishes errors through a subject. Subscribers to observeErrors receive each map passed to
 * publishErrors.
 */
public final class ValidationErrorsStoreImpl<T> implements ValidationErrorsStore<T> {

    public final rx.subjects.SerializedSubject<Map<T, FieldError2>, Map<T, FieldError2>> errorsSubject = rx.subjects.PublishSubject.<Map<T, FieldError2>>create().toSerialized();

    @Override
    public final Observable<Map<T, FieldError2>> observeErrors() {
        return errorsSubject.lift(rx.internal.operators.OperatorAsObservable.instance());
    }

    @Override
    public final void publishErrors(Map<T, ? extends FieldError2> errors) {
        // The map is passed on as given, without copying. Later changes made by the caller can be
        // seen by subscribers.
        errorsSubject.onNext((Map<T, FieldError2>) errors);
    }
}
