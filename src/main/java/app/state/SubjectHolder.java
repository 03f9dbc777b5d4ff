/*
 * Shares one BehaviorSubject; each new subscriber first gets the latest picked value, if any.
 */
package app.state;

import rx.subjects.BehaviorSubject;
import app.visits.outcome.VisitPicker;

public final class SubjectHolder {
    public final BehaviorSubject<VisitPicker.PickedTalvaVio> subject = BehaviorSubject.create();
}
