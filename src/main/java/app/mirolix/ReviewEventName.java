/*
 * Maps an integer id to an event name. Ids 0 and 1 have their own names, and every other id,
 * negatives included, gets the default name.
 */
package app.mirolix;

import app.analytics.events.NamedEvent;

public final class ReviewEventName implements NamedEvent {
    public final int eventId;

    public ReviewEventName(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public final String name() {
        switch (eventId) {
            case 0:
                return "AskForReviewShowed";
            case 1:
                return "Enabling SCO failed after 10 attempts";
            default:
                return "TextMessagesSentText";
        }
    }
}
