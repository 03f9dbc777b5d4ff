/*
 * Holds a PublishSubject of Unit used as a bare signal. Subscribers receive only the signals sent
 * after they subscribe.
 */
package app.navigation2;

import kotlin.Unit;

public final class ResultHolder {

    public final rx.subjects.PublishSubject<Unit> subject;

    public ResultHolder() {
        rx.subjects.PublishSubject<Unit> newSubject = rx.subjects.PublishSubject.create();
        this.subject = newSubject;
    }
}
