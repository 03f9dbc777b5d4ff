/*
 * reset emits Unit on a BehaviorSubject, which replays the latest reset to later subscribers;
 * isEnabled returns true in every case.
 */
package app.list.filters;

import kotlin.Unit;

public final class NameFilterControllerImpl implements NameFilterController  {

    public final rx.subjects.BehaviorSubject<Unit> subject = rx.subjects.BehaviorSubject.create();

    @Override
    public final void reset() {
        subject.onNext(Unit.INSTANCE);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
