package app.today2;

import app.dialog2.ResultCallback;
import app.today.AskForReviewAnswer;
import app.today.AskForReviewScreen;
import app.gallazo.GallaZoEvent;
import px.b_2;

/**
 * Turns the outcome of the ask-for-review dialog into a feedback-response event that is pushed
 * into the overview's event stream.
 */
public final class AskForReviewListener implements ResultCallback {
    public final b_2<GallaZoEvent> actions;

    public AskForReviewListener(b_2<GallaZoEvent> actions) {
        this.actions = actions;
    }

    @Override
    public final void onResult(AskForReviewScreen askForReviewScreen, AskForReviewAnswer userAnswer) {
        GallaZoEvent.AskForFeedbackResponse response = new GallaZoEvent.AskForFeedbackResponse(askForReviewScreen, userAnswer);
        actions.onNext(response);
    }
}
