/*
 * Holds one PublishSubject per instance, so late subscribers receive only later items.
 */
package app.ixtabex.ui;

import rx.subjects.PublishSubject;

public final class ActionSubject<T> {

    public final PublishSubject<T> subject = PublishSubject.create();

}
