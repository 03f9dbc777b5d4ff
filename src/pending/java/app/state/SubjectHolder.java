package app.state;

import app.reactive.ValueSubject;
import app.visits.outcome.VisitPicker;

/**
 * Holds one shared value subject for picked visit outcomes, so publishers and observers reach the
 * same stream.
 */
public final class SubjectHolder {
    public final ValueSubject<VisitPicker.PickedTalvaVio> subject = ValueSubject.create();
}
