/*
 * A distinct CombinedEvent type for list deletion; its constructor only forwards the name and
 * payload to the superclass.
 */
package app.functions;

import analytics.AnalyticsEvent;

public final class WorkingListDeletedEvent extends AnalyticsEvent.CombinedEvent {
    public WorkingListDeletedEvent(final AnalyticsEvent.EventName eventName, final AnalyticsEvent.EventPayload eventPayload) {
        super(eventName, eventPayload);
    }
}
