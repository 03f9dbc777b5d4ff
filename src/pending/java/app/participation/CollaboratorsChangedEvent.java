package app.participation;

import analytics.AnalyticsEvents;

/**
 * Event sent by AccessRequester under the "collaborators_changed" name.
 */
public final class CollaboratorsChangedEvent extends AnalyticsEvents.AnalyticsEvent {
    public CollaboratorsChangedEvent(final AnalyticsEvents.EventName eventName, final AnalyticsEvents.EventPayload payload) {
        super(eventName, payload);
    }
}
