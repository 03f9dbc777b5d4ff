/*
 * An in-memory stream of field value updates. Writers push identifier-value pairs, and each
 * subscriber receives only the pairs published after it subscribed.
 */
package com.selratia.base.ui.things.edit.model;

import rx.Observable;
import kotlin.Pair;

public final class FieldStateStore<T> implements FieldValueStore<T> {

    /**
     * A publish subject wrapped so that concurrent onNext calls are delivered one at a time; it
     * keeps no last value for new subscribers.
     */
    public final rx.subjects.SerializedSubject<Pair<T, FieldValue>,
            Pair<T, FieldValue>> changeSubject = rx.subjects.PublishSubject.<Pair<T, FieldValue>>create().toSerialized();

    @Override
    public final Observable<Pair<T, FieldValue>> observeFieldValues() {
        // Exposes the subject as a plain Observable, so callers cannot cast it back and emit into
        // it.
        return changeSubject.lift(rx.internal.operators.OperatorAsObservable.instance());
    }

    @Override
    public final void updateFieldValue(Pair<? extends T, ? extends FieldValue> valueUpdate) {
        // The pair is forwarded as is through an unchecked cast, which no runtime check backs.
        changeSubject.onNext((Pair<T, FieldValue>) valueUpdate);
    }
}
