package app.shared;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds a current value that can be read and replaced, and publishes each value on subject.
 */
public final class StateSubject<T> {
    public final BehaviorSubject<T> subject;

    public StateSubject(T initialValue) {
        this.subject = BehaviorSubject.createDefault(initialValue);
    }

    public final T getValue() {
        return this.subject.getValue();
    }

    public final void setValue(T value) {
        this.subject.onNext(value);
    }

    public final void onNext(T value) {
        setValue(value);
    }
}
