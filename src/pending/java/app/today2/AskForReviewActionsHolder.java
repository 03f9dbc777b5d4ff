package app.today2;

import px.b_2;

import app.gallazo.GallaZoEvent;

/**
 * Holds the event sink that review card actions are published to.
 */
public final class AskForReviewActionsHolder {
    public final b_2<GallaZoEvent> actions;

    public AskForReviewActionsHolder(b_2<GallaZoEvent> actions) {
        this.actions = actions;
    }
}
