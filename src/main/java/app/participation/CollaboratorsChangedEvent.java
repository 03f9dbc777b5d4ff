/*
 * Pairs an analytics event name with its payload as a combined event, adding nothing beyond the
 * superclass constructor.
 */
package app.participation;

import analytics.AnalyticsEvent;

public final class CollaboratorsChangedEvent extends AnalyticsEvent.CombinedEvent {
    public CollaboratorsChangedEvent(final AnalyticsEvent.EventName eventName, final AnalyticsEvent.EventPayload payload) {
        super(eventName, payload);
    }
}
