/*
 * Turns an answer from the ask-for-review dialog into an AskForFeedbackResponse event carrying
 * both the screen and the answer, and pushes it onto the shared subject. A PublishSubject replays
 * nothing, so answers given before anyone subscribes are not delivered.
 */
package app.today2;

import app.dialog2.ResultCallback;
import app.today.AskForReviewAnswer;
import app.today.AskForReviewScreen;
import app.gallazo.GallaZoEvent;
import rx.subjects.PublishSubject;

public final class AskForReviewListener implements ResultCallback {
    public final PublishSubject<GallaZoEvent> actions;

    public AskForReviewListener(PublishSubject<GallaZoEvent> actions) {
        this.actions = actions;
    }

    @Override
    public final void onResult(AskForReviewScreen askForReviewScreen, AskForReviewAnswer userAnswer) {
        actions.onNext(new GallaZoEvent.AskForFeedbackResponse(askForReviewScreen, userAnswer));
    }
}
