/*
 * Holds the subject that ask-for-review card actions are published into, handed in by the
 * constructor and exposed unchanged.
 */
package app.today2;

import rx.subjects.PublishSubject;

import app.gallazo.GallaZoEvent;

public final class AskForReviewActionsHolder {
    public final PublishSubject<GallaZoEvent> actions;

    public AskForReviewActionsHolder(PublishSubject<GallaZoEvent> actions) {
        this.actions = actions;
    }
}
