/*
 * One static PublishSubject of Unit shared across the process; late subscribers miss earlier
 * signals.
 */
package app.list.items;

import rx.subjects.PublishSubject;

import kotlin.Unit;

public final class ActionSubjects {
    public static final PublishSubject<Unit> actionClicks = PublishSubject.create();
}
